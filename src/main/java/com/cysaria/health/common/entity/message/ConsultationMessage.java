/*
 * Holds one consultation entry between a doctor and a patient as a plain mutable bean. It
 * implements Parcelable so Android can pass it between components, and Comparable so lists of
 * entries can be sorted. Instances are filled by the full constructor or by setters, or rebuilt
 * from a Parcel through CREATOR. writeToParcel and the Parcel constructor must move the same
 * fields in the same order, and compareTo orders entries by time alone, newest first.
 */
package com.cysaria.health.common.entity.message;

import android.os.Parcel;
import android.os.Parcelable;

public class ConsultationMessage implements Parcelable, Comparable<ConsultationMessage> {

    /**
     * 会诊类型
     */
    public static final int TYPE_CONSULTAION = 1;

    /**
     * 患者－医生申请会诊状态
     * 患者发出邀请
     */
    public static final int STATUS_PATIENT_INVITE = 11;
    /**
     * The doctor-side status codes run from 101 to 104 and do not overlap the patient code 11
     * above.
     */
    public static final int STATUS_DOCTOR_ARGEED = 101;
    public static final int STATUS_DOCTOR_REFUSED = 102;
    public static final int STATUS_DOCTOR_APPLY_FOR_COMPLETE = 103;
    public static final int STATUS_DOCTOR_COMPLETED = 104;
    /**
     * The comment content codes 11 to 13 reuse the number held by STATUS_PATIENT_INVITE, so a
     * value of 11 only has meaning together with the field it was read from.
     */
    public static final int TYPE_COMMENT_CONTENT_TEXT = 11;
    public static final int TYPE_COMMENT_CONTENT_IMAGE = 12;
    public static final int TYPE_COMMENT_CONTENT_MEDICATION_GUIDE = 13;
    /**
     * Android finds this public static field by its exact name when rebuilding instances.
     * createFromParcel hands off to the protected Parcel constructor, and newArray only allocates
     * an array whose slots are null.
     */
    public static final Parcelable.Creator<ConsultationMessage> CREATOR = new Parcelable.Creator<ConsultationMessage>() {
        @Override
        public ConsultationMessage createFromParcel(Parcel in) {
            return new ConsultationMessage(in);
        }

        @Override
        public ConsultationMessage[] newArray(int size) {
            return new ConsultationMessage[size];
        }
    };

    /**
     * 申诊id
     */
    private String consultationID;
    /**
     * 会诊进行时id
     */
    private String consultationProcessID;
    /**
     * 会诊主题
     */
    private String consultationTitle;
    private String consultationCommentContent;
    private String doctorID;
    private String doctorChatID;
    private String doctorName;
    private String doctorAvatar;
    private String patientID;
    private String patientChatID;
    private String patientName;
    private String patientAvatar;
    /**
     * Holds one of the STATUS_ codes above. It is 0 after the no-argument constructor, and 0
     * matches none of them.
     */
    private int consultationStatus;
    private int consultationType;
    private int unreadCount;
    /**
     * compareTo sorts by this value, and a larger value counts as newer.
     */
    private long time;

    /**
     * Leaves every String null and every number 0, to be filled through the setters.
     * Parcel.writeString accepts null, so an instance built this way can still be parcelled.
     */
    public ConsultationMessage() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: twelve strings, then
     * status, type and unread count as ints, then time as a long. Reordering either side shifts
     * every later value into the wrong field.
     */
    protected ConsultationMessage(Parcel in) {
        consultationID = in.readString();
        consultationProcessID = in.readString();
        consultationTitle = in.readString();
        consultationCommentContent = in.readString();
        doctorID = in.readString();
        doctorChatID = in.readString();
        doctorName = in.readString();
        doctorAvatar = in.readString();
        patientID = in.readString();
        patientChatID = in.readString();
        patientName = in.readString();
        patientAvatar = in.readString();
        consultationStatus = in.readInt();
        consultationType = in.readInt();
        unreadCount = in.readInt();
        time = in.readLong();
    }

    /**
     * Takes doctorAvatar before doctorName, the reverse of their order in the field list and the
     * parcel, so positional callers must follow this signature. Both parameters are Strings, so
     * the compiler would not catch a swapped pair.
     */
    public ConsultationMessage(String consultationID, String consultationProcessID, String consultationTitle, String consultationCommentContent, String doctorID, String doctorChatID, String doctorAvatar, String doctorName, String patientID, String patientChatID, String patientName, String patientAvatar, int consultationStatus, int consultationType, int unreadCount, long time) {

        this.consultationID = consultationID;
        this.consultationProcessID = consultationProcessID;
        this.consultationTitle = consultationTitle;
        this.consultationCommentContent = consultationCommentContent;
        this.doctorID = doctorID;
        this.doctorChatID = doctorChatID;
        this.doctorAvatar = doctorAvatar;
        this.doctorName = doctorName;
        this.patientID = patientID;
        this.patientChatID = patientChatID;

        this.patientName = patientName;
        this.patientAvatar = patientAvatar;
        this.consultationStatus = consultationStatus;
        this.consultationType = consultationType;
        this.unreadCount = unreadCount;
        this.time = time;
    }

    /**
     * Returns 0 because the parcel carries only strings and numbers and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Newer messages sort first.
     */
    @Override
    public int compareTo(ConsultationMessage o) {
        long time = this.getTime();
        long otherTime = o.getTime();
        // Compares with operators instead of subtracting, so the result is always -1, 0 or 1. For
        // example, times 200 and 100 give -1, which puts the 200 entry first after
        // Collections.sort. Equal times give 0, and there is no tie-break on any other field.
        return time > otherTime ? -1 : time == otherTime ? 0 : 1;
    }

    public String getConsultationCommentContent() {
        return consultationCommentContent;
    }

    public String getConsultationID() {
        return consultationID;
    }

    public String getConsultationProcessID() {
        return consultationProcessID;
    }

    public int getConsultationStatus() {
        return consultationStatus;
    }

    public String getConsultationTitle() {
        return consultationTitle;
    }

    public int getConsultationType() {
        return consultationType;
    }

    public String getDoctorAvatar() {
        return doctorAvatar;
    }

    public String getDoctorChatID() {
        return doctorChatID;
    }

    public String getDoctorID() {
        return doctorID;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getPatientAvatar() {
        return patientAvatar;
    }

    public String getPatientChatID() {
        return patientChatID;
    }

    public String getPatientID() {
        return patientID;
    }

    public String getPatientName() {
        return patientName;
    }

    public long getTime() {
        return time;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setConsultationCommentContent(String consultationCommentContent) {
        this.consultationCommentContent = consultationCommentContent;
    }

    public void setConsultationID(String consultationID) {
        this.consultationID = consultationID;
    }

    public void setConsultationProcessID(String consultationProcessID) {
        this.consultationProcessID = consultationProcessID;
    }

    public void setConsultationStatus(int consultationStatus) {
        this.consultationStatus = consultationStatus;
    }

    public void setConsultationTitle(String consultationTitle) {
        this.consultationTitle = consultationTitle;
    }

    public void setConsultationType(int consultationType) {
        this.consultationType = consultationType;
    }

    public void setDoctorAvatar(String doctorAvatar) {
        this.doctorAvatar = doctorAvatar;
    }

    public void setDoctorChatID(String doctorChatID) {
        this.doctorChatID = doctorChatID;
    }

    public void setDoctorID(String doctorID) {
        this.doctorID = doctorID;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setPatientAvatar(String patientAvatar) {
        this.patientAvatar = patientAvatar;
    }

    public void setPatientChatID(String patientChatID) {
        this.patientChatID = patientChatID;
    }

    public void setPatientID(String patientID) {
        this.patientID = patientID;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(consultationID);
        dest.writeString(consultationProcessID);
        dest.writeString(consultationTitle);
        dest.writeString(consultationCommentContent);
        dest.writeString(doctorID);
        dest.writeString(doctorChatID);
        dest.writeString(doctorName);
        dest.writeString(doctorAvatar);
        dest.writeString(patientID);
        dest.writeString(patientChatID);
        dest.writeString(patientName);
        dest.writeString(patientAvatar);

        // The ints and the long come after all twelve strings. A new field must be added at the
        // same position here and in the Parcel constructor.
        dest.writeInt(consultationStatus);
        dest.writeInt(consultationType);
        dest.writeInt(unreadCount);
        dest.writeLong(time);
    }
}
