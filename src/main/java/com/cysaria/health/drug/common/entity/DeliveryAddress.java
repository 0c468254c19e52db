/*
 * A Parcelable delivery address that converts to and from the UserReceivingInfo service entity.
 * Province, city and district each hold a code and a name here, while UserReceivingInfo carries
 * each of them as one string joined by the "health:" tag. The UserReceivingInfo constructor splits
 * those strings and transformToUserReceivingInfo joins them back. The contact name travels in
 * UserReceivingInfo's town field. The Parcel constructor and writeToParcel must read and write the
 * fields in the same order.
 */
package com.cysaria.health.drug.common.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cysaria.ksoap.client.health.entity.UserReceivingInfo;

public class DeliveryAddress implements Parcelable {
    public static final String TAG = "DeliveryAddress";
    /**
     * Separator between code and name in area strings. It is also passed to split as a regex,
     * which works because it contains no special characters.
     */
    private static final String DIVIDE_TAG = "health:";

    private String id;

    private String name;

    private String phone;

    private String provinceCode;

    private String provinceName;

    private String cityCode;

    private String cityName;

    private String districtCode;

    private String districtName;

    private String deliveryAddressDetail;

    private boolean isDefault;

    public DeliveryAddress() {

    }

    /**
     * isDefault is not set from info, so it stays false. An area string without the tag leaves
     * that area's code and name null.
     */
    public DeliveryAddress(UserReceivingInfo info) {
        this.id = info.getId();
        getProvince(info.getProvince());
        getCity(info.getCity());
        getDistrict(info.getDistrict());
        this.name = info.getTown();
        this.phone = info.getMobile();
        this.deliveryAddressDetail = info.getAddress();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding a field means
     * changing both methods.
     */
    protected DeliveryAddress(Parcel in) {
        id = in.readString();
        name = in.readString();
        phone = in.readString();
        provinceCode = in.readString();
        provinceName = in.readString();
        cityCode = in.readString();
        cityName = in.readString();
        districtCode = in.readString();
        districtName = in.readString();
        deliveryAddressDetail = in.readString();
        isDefault = in.readByte() != 0;
    }

    public static final Creator<DeliveryAddress> CREATOR = new Creator<DeliveryAddress>() {
        @Override
        public DeliveryAddress createFromParcel(Parcel in) {
            return new DeliveryAddress(in);
        }

        @Override
        public DeliveryAddress[] newArray(int size) {
            return new DeliveryAddress[size];
        }
    };

    /**
     * Splits "C1health:North" into code "C1" and name "North". With an empty input or no tag, the
     * city fields keep their current values, and if the tag repeats only the first two parts are
     * used.
     */
    private void getCity(String province) {
        if (!TextUtils.isEmpty(province)) {
            String[] areas = province.split(DIVIDE_TAG);
            if (areas.length > 1) {
                this.cityCode = areas[0];
                this.cityName = areas[1];
            }
        }
    }

    private void getDistrict(String district) {
        if (!TextUtils.isEmpty(district)) {
            String[] areas = district.split(DIVIDE_TAG);
            if (areas.length > 1) {
                this.districtCode = areas[0];
                this.districtName = areas[1];
            }
        }
    }

    private void getProvince(String province) {
        if (!TextUtils.isEmpty(province)) {
            String[] areas = province.split(DIVIDE_TAG);
            if (areas.length > 1) {
                this.provinceCode = areas[0];
                this.provinceName = areas[1];
            }
        }
    }

    /**
     * Joins the pair as code + tag + name, or returns null if either part is empty, so a
     * half-filled area is sent as null rather than as a partial string.
     */
    private String setValue(String code, String name) {
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(name)) {
            return null;
        }
        return code + DIVIDE_TAG + name;
    }

    /**
     * Concatenates the province, city and district names with no separator, treating null as
     * empty; when all three are null the result is "".
     */
    public String getAreaAddress() {
        return (provinceName == null ? "" : provinceName) + (cityName == null ? "" : cityName) + (districtName == null ? "" : districtName);
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDeliveryAddressDetail() {
        return deliveryAddressDetail;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setDeliveryAddressDetail(String deliveryAddressDetail) {
        this.deliveryAddressDetail = deliveryAddressDetail;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(provinceCode);
        dest.writeString(provinceName);
        dest.writeString(cityCode);
        dest.writeString(cityName);
        dest.writeString(districtCode);
        dest.writeString(districtName);
        dest.writeString(deliveryAddressDetail);
        // The boolean is written as one byte, 1 or 0, which matches readByte() != 0 in the Parcel
        // constructor.
        dest.writeByte((byte) (isDefault ? 1 : 0));
    }

    /**
     * The inverse of the UserReceivingInfo constructor: area pairs are joined through setValue and
     * the name goes back into the town field. isDefault is not carried over.
     */
    public UserReceivingInfo transformToUserReceivingInfo() {
        UserReceivingInfo userReceivingInfo = new UserReceivingInfo();
        userReceivingInfo.setId(this.id);
        userReceivingInfo.setProvince(setValue(this.provinceCode, this.provinceName));
        userReceivingInfo.setCity(setValue(this.cityCode, this.cityName));
        userReceivingInfo.setDistrict(setValue(this.districtCode, this.districtName));
        userReceivingInfo.setTown(this.name);
        userReceivingInfo.setMobile(this.phone);
        userReceivingInfo.setAddress(this.deliveryAddressDetail);
        return userReceivingInfo;
    }

}
