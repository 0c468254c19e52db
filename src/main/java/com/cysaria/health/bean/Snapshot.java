/*
 * Carries one snapshot record (identity, status, type, file path, completion flag, the person's
 * details and hospital names) as a Parcelable that also sorts by a pinyin key. The Parcel
 * constructor and writeToParcel exchange nineteen fields in a fixed order, with beComplete as an
 * int and the rest as strings. name2pinyin sits outside that layout: only setPinyin fills it, and
 * compareTo depends on it, so sorting needs instances on which setPinyin has been called.
 */
package com.cysaria.health.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysaria.health.data.TextHelper;

/**
 * Function: 快照
 */

public class Snapshot implements Parcelable, Comparable<Snapshot> {
    private String snapshotID;
    private String name;
    /**
     * Sort key produced by TextHelper.toPinyin; it is not parcelled, so an instance rebuilt from a
     * Parcel has it null until setPinyin runs.
     */
    private String name2pinyin;
    private String dateStr;
    private String status;
    private String typeCode;
    private String filePath;
    /**
     * Boxed so it can be left unset, but parcelling unboxes it, so it must be non-null before
     * writeToParcel.
     */
    private Integer beComplete;
    private String humanSex;
    private String humanBirthday;
    private String humanAge;
    private String humanIdentityCard;
    private String humanEmail;
    private String humanMobile;
    private String humanAddress;
    private String localHospitalName;
    private String remoteHospitalName;
    private String updateTimeStr;
    private String diagnosisResult;
    private String typeName;

    /**
     * Static accessor returning the same CREATOR instance.
     */
    public static Creator<Snapshot> getCreator() {
        return CREATOR;
    }

    /**
     * Lets Android rebuild Snapshot objects and arrays from a Parcel; newArray only allocates,
     * leaving every slot null.
     */
    public static final Parcelable.Creator<Snapshot> CREATOR = new Parcelable.Creator<Snapshot>() {
        @Override
        public Snapshot createFromParcel(Parcel in) {
            return new Snapshot(in);
        }

        @Override
        public Snapshot[] newArray(int size) {
            return new Snapshot[size];
        }

    };

    public Snapshot() {
    }

    /**
     * Reads in exactly the writeToParcel order; beComplete comes back as an int autoboxed to
     * Integer, so after a round trip it is never null.
     */
    public Snapshot(Parcel in) {
        snapshotID = in.readString();
        name = in.readString();
        dateStr = in.readString();
        status = in.readString();
        typeCode = in.readString();
        filePath = in.readString();
        beComplete = in.readInt();
        humanSex = in.readString();
        humanBirthday = in.readString();
        humanAge = in.readString();
        humanIdentityCard = in.readString();
        humanEmail = in.readString();
        humanMobile = in.readString();
        humanAddress = in.readString();
        localHospitalName = in.readString();
        remoteHospitalName = in.readString();
        updateTimeStr = in.readString();
        diagnosisResult = in.readString();
        typeName = in.readString();
    }

    /**
     * Orders by name2pinyin with String.compareTo, a case-sensitive code-unit order, so both
     * snapshots need setPinyin called first; for keys "an" and "bo" the result is 'a' minus 'b',
     * which is -1, so "an" sorts first.
     */
    @Override
    public int compareTo(Snapshot another) {
        return this.name2pinyin.compareTo(another.getName2pinyin());
    }

    /**
     * Zero means no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getBeComplete() {
        return beComplete;
    }

    public String getDateStr() {
        return dateStr;
    }

    public String getDiagnosisResult() {
        return diagnosisResult;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getHumanAddress() {
        return humanAddress;
    }

    public String getHumanAge() {
        return humanAge;
    }

    public String getHumanBirthday() {
        return humanBirthday;
    }

    public String getHumanEmail() {
        return humanEmail;
    }

    public String getHumanIdentityCard() {
        return humanIdentityCard;
    }

    public String getHumanMobile() {
        return humanMobile;
    }

    public String getHumanSex() {
        return humanSex;
    }

    public String getLocalHospitalName() {
        return localHospitalName;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns null until setPinyin has been called.
     */
    public String getName2pinyin() {
        return name2pinyin;
    }

    public String getRemoteHospitalName() {
        return remoteHospitalName;
    }

    public String getSnapshotID() {
        return snapshotID;
    }

    public String getStatus() {
        return status;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUpdateTimeStr() {
        return updateTimeStr;
    }

    public void setBeComplete(Integer beComplete) {
        this.beComplete = beComplete;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setDiagnosisResult(String diagnosisResult) {
        this.diagnosisResult = diagnosisResult;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setHumanAddress(String humanAddress) {
        this.humanAddress = humanAddress;
    }

    public void setHumanAge(String humanAge) {
        this.humanAge = humanAge;
    }

    public void setHumanBirthday(String humanBirthday) {
        this.humanBirthday = humanBirthday;
    }

    public void setHumanEmail(String humanEmail) {
        this.humanEmail = humanEmail;
    }

    public void setHumanIdentityCard(String humanIdentityCard) {
        this.humanIdentityCard = humanIdentityCard;
    }

    public void setHumanMobile(String humanMobile) {
        this.humanMobile = humanMobile;
    }

    public void setHumanSex(String humanSex) {
        this.humanSex = humanSex;
    }

    public void setLocalHospitalName(String localHospitalName) {
        this.localHospitalName = localHospitalName;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Converts the given text with TextHelper.toPinyin and stores the result as the sort key; name
     * itself is not changed, so callers must pass whatever text the ordering should follow.
     */
    public void setPinyin(String pinyin) {
        this.name2pinyin = TextHelper.toPinyin(pinyin);
    }

    public void setRemoteHospitalName(String remoteHospitalName) {
        this.remoteHospitalName = remoteHospitalName;
    }

    public void setSnapshotID(String snapshotID) {
        this.snapshotID = snapshotID;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUpdateTimeStr(String updateTimeStr) {
        this.updateTimeStr = updateTimeStr;
    }

    /**
     * The second parameter is the standard Parcelable flags value. Fields go out in the order the
     * Parcel constructor reads them, with beComplete written by writeInt between filePath and
     * humanSex.
     */
    @Override
    public void writeToParcel(Parcel dest, int sessionCode) {

        dest.writeString(snapshotID);
        dest.writeString(name);
        dest.writeString(dateStr);
        dest.writeString(status);
        dest.writeString(typeCode);
        dest.writeString(filePath);
        dest.writeInt(beComplete);
        dest.writeString(humanSex);
        dest.writeString(humanBirthday);
        dest.writeString(humanAge);
        dest.writeString(humanIdentityCard);
        dest.writeString(humanEmail);
        dest.writeString(humanMobile);
        dest.writeString(humanAddress);
        dest.writeString(localHospitalName);
        dest.writeString(remoteHospitalName);
        dest.writeString(updateTimeStr);
        dest.writeString(diagnosisResult);
        dest.writeString(typeName);
    }


}
