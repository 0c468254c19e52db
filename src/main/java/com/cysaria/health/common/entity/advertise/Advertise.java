/*
 * Parcelable advertisement record holding its title, image and link addresses, ids, column type
 * data, state and timestamps. It is filled from setters, from the five-argument constructor, or
 * from a Parcel. writeToParcel and the Parcel constructor move ten fields in one fixed order:
 * title, typeId, imgURL, contentURL, id, createTime, updateTime, typeName, typeCode, description.
 */
package com.cysaria.health.common.entity.advertise;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告对象
 */
public class Advertise implements Parcelable {
    public static final Creator<Advertise> CREATOR = new Creator<Advertise>() {
        @Override
        public Advertise createFromParcel(Parcel in) {
            return new Advertise(in);
        }

        @Override
        public Advertise[] newArray(int size) {
            return new Advertise[size];
        }
    };

    /**
     * appType and state are boxed Integers, so they can be null and callers that unbox them must
     * check first.
     */
    private Integer appType; //应用类型
    private String contentURL; //广告链接
    /**
     * The timestamps are primitive longs that default to 0; their unit is not set here.
     */
    private long createTime; //创建时间
    private String description; //描述
    private String id; //id
    private String imgURL; //广告图片访问地址
    private Integer state; //广告状态
    private String title; //广告标题
    private String typeCode; //广告栏目的Code
    private String typeId; //广告栏目的id
    private String typeName; //广告栏目的name
    private long updateTime; //更新时间

    public Advertise() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. The two longs sit between id and typeName,
     * so inserting or moving a field on only one side shifts every later value.
     */
    protected Advertise(Parcel in) {
        this.title = in.readString();
        this.typeId = in.readString();
        this.imgURL = in.readString();
        this.contentURL = in.readString();
        this.id = in.readString();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.typeName = in.readString();
        this.typeCode = in.readString();
        this.description = in.readString();
    }

    /**
     * Sets only title, image, link, id and description; the type fields stay null and the
     * timestamps stay 0.
     */
    public Advertise(String title, String imgURL, String contentURL, String id, String description) {
        this.title = title;
        this.imgURL = imgURL;
        this.contentURL = contentURL;
        this.id = id;
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getAppType() {
        return appType;
    }

    public String getContentURL() {
        return contentURL;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getImgURL() {
        return imgURL;
    }

    public Integer getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * The setters store values as given, with no range or null checks.
     */
    public void setAppType(Integer appType) {
        this.appType = appType;
    }

    public void setContentURL(String contentURL) {
        this.contentURL = contentURL;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each string may be null, since Parcel writes and reads back null strings; the long
        // fields always hold a value, and an unset one is written as 0.
        dest.writeString(this.title);
        dest.writeString(this.typeId);
        dest.writeString(this.imgURL);
        dest.writeString(this.contentURL);
        dest.writeString(this.id);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeString(this.typeName);
        dest.writeString(this.typeCode);
        dest.writeString(this.description);
    }
}
