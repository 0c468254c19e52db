/*
 * Holds a region's name, its numeric code and its parent's code, and can be passed in a Parcel.
 * The parcel order is name, code, parentCode, and CREATOR reads the values back in that same
 * order.
 */
package com.cysaria.health.common.widget.pickerview.area;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysaria.health.common.entity.TvItemInfo;

/**
 * 省、市、区县（表 province_cities_areas 的一行）
 */
public class Area implements TvItemInfo, Parcelable {

    private String name;
    private int code;
    private int parentCode;

    public static final Creator<Area> CREATOR = new Creator<Area>() {
        @Override
        public Area createFromParcel(Parcel source) {
            // Arguments are evaluated left to right, so the two readInt calls yield code and then
            // parentCode; swapping the writes would swap these values without any error.
            return new Area(source.readString(), source.readInt(), source.readInt());
        }

        @Override
        public Area[] newArray(int size) {
            return new Area[size];
        }
    };

    /**
     * This constructor leaves name null and both codes 0.
     */
    public Area() {
    }

    public Area(String name, int code, int parentCode) {
        this.name = name;
        this.code = code;
        this.parentCode = parentCode;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(code);
        dest.writeInt(parentCode);
    }
}
