/*
 * Holds one invitation between a doctor and a patient as a mutable bean: each side's names,
 * avatars, chat and group identifiers, plus a message text, a time, a status and a type. It
 * implements Parcelable so Android can carry it between components. writeToParcel flattens the
 * fields in a fixed order, and CREATOR rebuilds them through the protected Parcel constructor,
 * which must read that same order. Status codes come in a patient group from 11 to 14 and a doctor
 * group from 101 to 104.
 */
package com.cysaria.health.common.entity.message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Invitation info
 */
public class InviteMessage implements Parcelable {
    /**
     * Patient invitation status
     * STATUS_PATIENT_INVITE 发出邀请
     * STATUS_PATIENT_ARGEED 同意邀请
     * STATUS_PATIENT_REFUSED 拒绝
     * STATUS_PATIENT_DELETE 删除
     */
    public static final int STATUS_PATIENT_INVITE = 11;
    /**
     * The patient codes 11 to 14 and the doctor codes 101 to 104 do not overlap.
     * STATUS_PATIENT_INVITE has the same value, 11, as the constant of that name in
     * ConsultationMessage.
     */
    public static final int STATUS_PATIENT_ARGEED = 12;
    public static final int STATUS_PATIENT_REFUSED = 13;
    public static final int STATUS_PATIENT_DELETE = 14;

    /**
     * 医生－共管申请状态
     * STATUS_DOCTOR_INVITE 接收邀请
     * STATUS_DOCTOR_ARGEED 同意邀请
     * STATUS_DOCTOR_REFUSED 拒绝
     * STATUS_DOCTOR_DELETE 医生端删除
     */
    public static final int STATUS_DOCTOR_INVITE = 101;
    public static final int STATUS_DOCTOR_ARGEED = 102;
    public static final int STATUS_DOCTOR_REFUSED = 103;
    public static final int STATUS_DOCTOR_DELETE = 104;

    public static final String TAG = "InviteMessage";
    /**
     * Android looks this field up by name to rebuild instances. createFromParcel defers to the
     * protected Parcel constructor, and newArray returns an array of null slots.
     */
    public static final Creator<InviteMessage> CREATOR = new Creator<InviteMessage>() {
        @Override
        public InviteMessage createFromParcel(Parcel in) {
            return new InviteMessage(in);
        }

        @Override
        public InviteMessage[] newArray(int size) {
            return new InviteMessage[size];
        }
    };

    private String id;
    private String doctorID;
    private String doctorName;
    private String doctorAvatar;
    private String patientID;
    private String patientName;
    private String patientAvatar;
    private String reason;  //邀请消息
    private String doctorGroupID;
    private String patientGroupID;
    private String doctorChatID;
    private String patientChatID;
    private long time;
    /**
     * Holds one of the STATUS_ codes above. It is 0 after the no-argument constructor, and 0
     * matches none of them.
     */
    private int status;
    private int type;

    /**
     * Leaves every String null and every number 0 until setters fill them. Parcel.writeString
     * accepts null, so such an instance can still be written out.
     */
    public InviteMessage() {

    }

    /**
     * Follows writeToParcel's order, which differs from the field order. It reads the eight
     * strings up to reason, then time, status and type, then the two group IDs, and finally the
     * two chat IDs.
     */
    protected InviteMessage(Parcel in) {
        id = in.readString();
        doctorID = in.readString();
        doctorName = in.readString();
        doctorAvatar = in.readString();
        patientID = in.readString();
        patientName = in.readString();
        patientAvatar = in.readString();
        reason = in.readString();
        // The primitive values sit in the middle of the stream here, whereas ConsultationMessage
        // places them last. Each class must be matched against its own writeToParcel.
        time = in.readLong();
        status = in.readInt();
        type = in.readInt();
        doctorGroupID = in.readString();
        patientGroupID = in.readString();
        doctorChatID = in.readString();
        patientChatID = in.readString();
    }

    /**
     * The parameters follow a third order, with doctorChatID second and the group and chat IDs
     * spread across the doctor and patient blocks. Most parameters are adjacent Strings, so an
     * argument in the wrong position still compiles.
     */
    public InviteMessage(String id, String doctorChatID, String doctorID, String doctorName, String doctorAvatar, String doctorGroupID, String patientID, String patientName, String patientAvatar, String patientGroupID, String patientChatID, String reason, long time, int status, int type) {
        this.id = id;
        this.doctorChatID = doctorChatID;
        this.doctorID = doctorID;
        this.doctorName = doctorName;
        this.doctorAvatar = doctorAvatar;
        this.patientID = patientID;
        this.patientName = patientName;
        this.patientAvatar = patientAvatar;
        this.reason = reason;
        this.time = time;
        this.status = status;
        this.type = type;
        this.patientGroupID = patientGroupID;
        this.doctorGroupID = doctorGroupID;
        this.patientChatID = patientChatID;
    }

    /**
     * Returns 0 because the parcel holds only strings and numbers and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getDoctorAvatar() {
        return doctorAvatar;
    }

    public String getDoctorChatID() {
        return doctorChatID;
    }

    public String getDoctorGroupID() {
        return doctorGroupID;
    }

    public String getDoctorID() {
        return doctorID;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getId() {
        return id;
    }

    public String getPatientAvatar() {
        return patientAvatar;
    }

    public String getPatientChatID() {
        return patientChatID;
    }

    public String getPatientGroupID() {
        return patientGroupID;
    }

    public String getPatientID() {
        return patientID;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getReason() {
        return reason;
    }

    public int getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public void setDoctorAvatar(String doctorAvatar) {
        this.doctorAvatar = doctorAvatar;
    }

    public void setDoctorChatID(String doctorChatID) {
        this.doctorChatID = doctorChatID;
    }

    public void setDoctorGroupID(String doctorGroupID) {
        this.doctorGroupID = doctorGroupID;
    }

    public void setDoctorID(String doctorID) {
        this.doctorID = doctorID;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPatientAvatar(String patientAvatar) {
        this.patientAvatar = patientAvatar;
    }

    public void setPatientChatID(String patientChatID) {
        this.patientChatID = patientChatID;
    }

    public void setPatientGroupID(String patientGroupID) {
        this.patientGroupID = patientGroupID;
    }

    public void setPatientID(String patientID) {
        this.patientID = patientID;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order the Parcel constructor reads.
        dest.writeString(id);
        dest.writeString(doctorID);
        dest.writeString(doctorName);
        dest.writeString(doctorAvatar);
        dest.writeString(patientID);
        dest.writeString(patientName);
        dest.writeString(patientAvatar);
        dest.writeString(reason);
        // time, status and type sit between reason and doctorGroupID. A new field must be inserted
        // at the same spot here and in the Parcel constructor, or every later value is read into
        // the wrong field.
        dest.writeLong(time);
        dest.writeInt(status);
        dest.writeInt(type);
        dest.writeString(doctorGroupID);
        dest.writeString(patientGroupID);
        dest.writeString(doctorChatID);
        dest.writeString(patientChatID);
    }
}
