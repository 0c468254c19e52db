/*
 * Named hospital entity with an optional Area, passed between components as a Parcelable and
 * usable wherever a TvItemInfo name is needed. The Parcel gets the name and then the area, and the
 * protected constructor reads them back in that order.
 */
package com.cysaria.health.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysaria.health.common.widget.pickerview.area.Area;

public class Hospital implements Parcelable, TvItemInfo {
    /**
     * Public constant string; nothing in this class uses it.
     */
    public static final String TAG = "hospital";
    public static final Creator<Hospital> CREATOR = new Creator<Hospital>() {
        @Override
        public Hospital createFromParcel(Parcel source) {
            return new Hospital(source);
        }

        @Override
        public Hospital[] newArray(int size) {
            return new Hospital[size];
        }
    };
    private String name;
    private Area area;

    public Hospital() {
    }

    protected Hospital(Parcel in) {
        this.name = in.readString();
        this.area = in.readParcelable(Area.class.getClassLoader());
    }

    /**
     * The name-only constructor leaves area null, which writeToParcel handles by writing a null
     * marker.
     */
    public Hospital(String name) {
        this.name = name;
    }

    public Hospital(String name, Area area) {
        this.name = name;
        this.area = area;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Area getArea() {
        return area;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setArea(Area area) {
        this.area = area;
    }

    /**
     * Overrides the TvItemInfo setter, so generic name-editing code can rename a hospital.
     */
    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(area, flags);
    }
}
