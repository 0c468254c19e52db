/*
 * Parcelable group of three Area levels (province, city and town) used to pass a chosen location
 * between Android components. Writing to and reading from a Parcel run in the same fixed order,
 * and any level may be null.
 */
package com.cysaria.health.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.cysaria.health.common.widget.pickerview.area.Area;

public class District implements Parcelable {
    public static final Creator<District> CREATOR = new Creator<District>() {
        @Override
        public District createFromParcel(Parcel in) {
            return new District(in);
        }

        @Override
        public District[] newArray(int size) {
            return new District[size];
        }
    };
    private Area city;
    private Area province;
    private Area town;

    public District() {
    }

    /**
     * Reads province, city, then town, matching writeToParcel; changing only one of the two orders
     * would put areas into the wrong fields.
     */
    protected District(Parcel in) {
        province = in.readParcelable(Area.class.getClassLoader());
        city = in.readParcelable(Area.class.getClassLoader());
        town = in.readParcelable(Area.class.getClassLoader());
    }

    public District(Area province, Area city, Area town) {
        this.province = province;
        this.city = city;
        this.town = town;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Area getCity() {
        return city;
    }

    public Area getProvince() {
        return province;
    }

    public Area getTown() {
        return town;
    }

    public void setCity(Area area) {
        this.city = area;
    }

    public void setProvince(Area province) {
        this.province = province;
    }

    public void setTown(Area town) {
        this.town = town;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null Area is written as a null marker and read back as null, so a partly chosen
        // district survives a round trip.
        dest.writeParcelable(province, flags);
        dest.writeParcelable(city, flags);
        dest.writeParcelable(town, flags);
    }
}
