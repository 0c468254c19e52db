/*
 * Holds one case-history entry as seven nullable strings and lets Android pass it between
 * components as a Parcelable. writeToParcel sends the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so any field that is
 * added or moved must change in both places together. The no-argument constructor and the setters
 * serve callers that fill the object step by step.
 */
package com.cysaria.health.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 病例履历
 */

public class CaseHistory implements Parcelable{

    private String id ;
    private String realnameid;
    private String describe;
    private String createtime;
    private String type;
    private String title;
    private  String attchmentid;

    /**
     * Reads id, realnameid, describe, title, type, createtime, attchmentid, the order
     * writeToParcel uses rather than the declaration order; a mismatch would silently put values
     * into the wrong fields.
     */
    public CaseHistory(Parcel in) {
        id = in.readString();
        realnameid = in.readString();
        describe = in.readString();
        title = in.readString();
        type = in.readString();
        createtime = in.readString();
        attchmentid = in.readString();
    }

    public static final Creator<CaseHistory> CREATOR = new Creator<CaseHistory>() {
        @Override
        public CaseHistory createFromParcel(Parcel in) {
            return new CaseHistory(in);
        }

        @Override
        public CaseHistory[] newArray(int size) {
            return new CaseHistory[size];
        }
    };

    public CaseHistory() {
    }

    /**
     * Parameters come as id, title, type, realnameid, describe, createtime, attchmentid, so a
     * positional call must follow this list, not the field order.
     */
    public CaseHistory(String id, String title, String type, String realnameid, String describe, String createtime,String attchmentid) {
        this.id = id;
        this.realnameid = realnameid;
        this.describe = describe;
        this.createtime = createtime;
        this.type = type;
        this.title = title;
        this.attchmentid = attchmentid;
    }


    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(realnameid);
        dest.writeString(describe);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(createtime);
        dest.writeString(attchmentid);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRealNameId() {
        return realnameid;
    }

    public void setRealNameId(String realnameid) {
        this.realnameid = realnameid;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAttchmentid() {
        return attchmentid;
    }

    public void setAttchmentid(String attchmentid) {
        this.attchmentid = attchmentid;
    }
}
