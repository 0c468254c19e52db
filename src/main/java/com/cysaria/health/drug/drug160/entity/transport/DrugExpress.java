/*
 * Describes one shipping option with a code, a name, a money amount and a free_fee value, and
 * passes it through Parcels. Both the Parcel constructor and writeToParcel go through the setters
 * and getters, in the order code, name, money, free_fee.
 */
package com.cysaria.health.drug.drug160.entity.transport;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 药品运送方式.
 */

public class DrugExpress implements Parcelable {
    public static final Parcelable.Creator<DrugExpress> CREATOR = new Creator<DrugExpress>() {
        @Override
        public DrugExpress createFromParcel(Parcel source) {
            return new DrugExpress(source);
        }

        @Override
        public DrugExpress[] newArray(int size) {
            return new DrugExpress[size];
        }
    };
    private String shipping_code;
    private String name;
    private double money;
    private int free_fee;

    /**
     * Leaves the strings null and the numbers at zero until the setters run.
     */
    public DrugExpress() {

    }

    /**
     * Reads the four values in the order writeToParcel writes them. The reads must match the
     * writes in type and position, or values shift into the wrong fields.
     */
    protected DrugExpress(Parcel source) {
        setShipping_code(source.readString());
        setName(source.readString());
        setMoney(source.readDouble());
        setFree_fee(source.readInt());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getFree_fee() {
        return free_fee;
    }

    public double getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getShipping_code() {
        return shipping_code;
    }

    public void setFree_fee(int free_fee) {
        this.free_fee = free_fee;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShipping_code(String shipping_code) {
        this.shipping_code = shipping_code;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getShipping_code());
        dest.writeString(getName());
        dest.writeDouble(getMoney());
        dest.writeInt(getFree_fee());
    }
}
