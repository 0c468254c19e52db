/*
 * Wraps a shelf-life length in days, normally one of the five constant values, and turns it into a
 * localized label. It is Parcelable, and that single int is its whole state.
 */
package com.cysaria.health.drug.drug160.entity.drug;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.cysaria.health.drug.R;

/**
 * 药品保质期.
 */

public class ExpiryDate implements Parcelable {
    /**
     * Day counts that transformToStringTime recognizes; any other count has no label.
     */
    public static final int A_DAY = 1;
    public static final int THREE_DAY = 3;
    public static final int A_WEEK = 7;
    public static final int HALF_A_MONTH = 15;
    public static final int A_MONTH = 30;
    public static final String TAG = "ExpiryDate";
    public static final Parcelable.Creator<ExpiryDate> CREATOR = new Creator<ExpiryDate>() {
        @Override
        public ExpiryDate createFromParcel(Parcel source) {
            return new ExpiryDate(source);
        }

        @Override
        public ExpiryDate[] newArray(int size) {
            return new ExpiryDate[size];
        }
    };
    private int expiryDate;

    public ExpiryDate(int expiryDate) {
        this.expiryDate = expiryDate;
    }

    protected ExpiryDate(Parcel source) {
        expiryDate = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getExpiryDate() {
        return expiryDate;
    }

    /**
     * Looks up the string resource for the day count, for example 7 gives R.string.a_week. A count
     * outside the five constants, such as 10, matches no case and returns null without touching
     * res.
     */
    public String transformToStringTime(Resources res) {
        String timeString = null;
        switch (expiryDate) {
            case A_DAY:
                timeString = res.getString(R.string.a_day);
                break;
            case THREE_DAY:
                timeString = res.getString(R.string.three_day);
                break;
            case A_WEEK:
                timeString = res.getString(R.string.a_week);
                break;
            case HALF_A_MONTH:
                timeString = res.getString(R.string.half_a_month);
                break;
            case A_MONTH:
                timeString = res.getString(R.string.a_month);
                break;
        }
        return timeString;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the single int that the Parcel constructor reads back.
        dest.writeInt(expiryDate);
    }
}
