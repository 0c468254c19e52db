/*
 * Describes one file entry (size, id, name, parent id, suffix, tip) as strings that can travel
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor share one
 * field order, and CREATOR builds instances from a Parcel through that constructor.
 */
package com.cysaria.health.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PatientUrlData implements Parcelable {

    public static final String TAG = "PatientUrlData";
    private String fileSize;
    private String id;
    private String name;
    private String parentId;
    private String suffix;
    private String tip;

    public String getFileSize() {
        return fileSize;
    }
    public String getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public String getParentId() {
        return parentId;
    }
    public String getSuffix() {
        return suffix;
    }

    public String getTip() {
        return tip;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * Reads fileSize, id, parentId, name, suffix, tip, mirroring writeToParcel; parentId comes
     * before name here, unlike in the field declarations. Because this protected constructor is
     * the only one, code in other packages gets instances through CREATOR.
     */
    protected PatientUrlData(Parcel in) {
        fileSize = in.readString();
        id = in.readString();
        parentId = in.readString();
        name = in.readString();
        suffix = in.readString();
        tip = in.readString();
    }

    public static final Creator<PatientUrlData> CREATOR = new Creator<PatientUrlData>() {
        @Override
        public PatientUrlData createFromParcel(Parcel parcel) {
            return new PatientUrlData(parcel);
        }

        @Override
        public PatientUrlData[] newArray(int size) {
            return new PatientUrlData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep this write order in step with the Parcel constructor, or values land in the wrong
     * fields on the reading side.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(fileSize);
        parcel.writeString(id);
        parcel.writeString(parentId);
        parcel.writeString(name);
        parcel.writeString(suffix);
        parcel.writeString(tip);
    }
}
