/*
 * Holds one drug order's number, status codes, consignee and address, amounts, times and goods
 * list, and carries it between Android components as a Parcelable. The int constants give the
 * codes used by the shipping, order and payment status fields. EMPTY_STATUS is an extra value that
 * lies outside all three ranges. The Parcel constructor and writeToParcel handle the same twenty
 * values in the same order, including the goods list through Drug's CREATOR, so the two must
 * always be changed together. isPrescription derives a flag from the payment code.
 */
package com.cysaria.health.drug.drug160.entity.drug;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cysaria.health.drug.common.entity.Drug;

import java.util.List;

/**
 * 一条订单详情.
 */

public class DrugOrderDetail implements Parcelable {
    /**
     * Shipping status codes stored in shipping_status: 0 means not shipped, 1 shipped and 2
     * received.
     */
    public static final int SHIPPING_STATUS_UN_SHIPPED = 0;
    public static final int SHIPPING_STATUS_DELIVERED = 1;
    public static final int SHIPPING_STATUS_RECEIVED = 2;
    /**
     * Order status codes for order_status, from 0 to 5. They are separate from the shipping codes,
     * even though both sets have a received state with the value 2.
     */
    public static final int ORDER_STATUS_WAITING_CONFIRM = 0;
    public static final int ORDER_STATUS_CONFIRMED = 1;
    public static final int ORDER_STATUS_RECEIVED_DRUG = 2;
    public static final int ORDER_STATUS_CANCELED = 3;
    public static final int ORDER_STATUS_COMPLETED = 4;
    public static final int ORDER_STATUS_INVALID = 5;
    /**
     * Payment status codes for pay_status: 0 means unpaid and 1 means paid.
     */
    public static final int PAY_STATUS_WAITING_PAY = 0;
    public static final int PAY_STATUS_COMPLETED = 1;
    /**
     * Marks a status field as unset. Drug160ApiManager.getDrugOrderList leaves out any of the
     * three status filters that holds this value, and -2 clashes with none of the codes above.
     */
    public static final int EMPTY_STATUS = -2;
    /**
     * Payment code that isPrescription compares against; the match is exact and case-sensitive.
     */
    public static final String PAY_CODE_COD = "cod";
    public static final String ID = "DrugOrderID";
    public static final String TAG = "DrugOrderDetail";
    /**
     * Lets Parcel and Intent APIs rebuild instances: createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<DrugOrderDetail> CREATOR = new Creator<DrugOrderDetail>() {
        @Override
        public DrugOrderDetail createFromParcel(Parcel source) {
            return new DrugOrderDetail(source);
        }

        @Override
        public DrugOrderDetail[] newArray(int size) {
            return new DrugOrderDetail[size];
        }
    };
    private String order_sn;//订单号
    private int pay_status;//支付状态    0未支付，1已支付
    private int order_status;//订单状态（0：未确认，1：已确认，2：已收货，3：已取消，4：已完成，5：已作废)
    private String pay_code;//支付编码（cod：处方）
    private String consignee;//收货人
    private int province;//省
    private int city;//市
    private int district;//区
    private int town;//乡镇
    private String address;//详细地址
    private String mobile;//手机号
    private double order_amount;//订单金额
    private double shipping_price;// 配送费用, 价格
    private String shipping_name;// 邮递方式名, 物流名称
    private int shipping_status; // 发货状态  0未发货，1已发货，2已收货
    private long pay_time;// 最后支付时间, 支付时间
    private long add_time;// 下单时间
    private List<Drug> goods;//商品列表, 购物车列表
    private double total_amount;//合计价格
    private double goods_price;// 商品总额

    /**
     * Leaves every int status at 0, not EMPTY_STATUS. An instance used as a list filter therefore
     * asks for unconfirmed, unshipped, unpaid orders unless the caller sets unwanted fields to -2.
     */
    public DrugOrderDetail() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and a string written as null
     * reads back as null. Swapping two reads of the same type would silently mix values rather
     * than fail.
     */
    protected DrugOrderDetail(Parcel source) {
        order_sn = source.readString();
        pay_status = source.readInt();
        order_status = source.readInt();
        pay_code = source.readString();
        consignee = source.readString();
        province = source.readInt();
        city = source.readInt();
        district = source.readInt();
        town = source.readInt();
        address = source.readString();
        mobile = source.readString();
        order_amount = source.readDouble();
        shipping_price = source.readDouble();
        shipping_name = source.readString();
        shipping_status = source.readInt();
        pay_time = source.readLong();
        add_time = source.readLong();
        // createTypedArrayList returns null when a null list was written, so goods can be null
        // after unparceling.
        goods = source.createTypedArrayList(Drug.CREATOR);
        total_amount = source.readDouble();
        goods_price = source.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getAdd_time() {
        return add_time;
    }

    public String getAddress() {
        return address;
    }

    public int getCity() {
        return city;
    }

    public String getConsignee() {
        return consignee;
    }

    public int getDistrict() {
        return district;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this order.
     */
    public List<Drug> getGoods() {
        return goods;
    }

    public double getGoods_price() {
        return goods_price;
    }

    public String getMobile() {
        return mobile;
    }

    public double getOrder_amount() {
        return order_amount;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public int getOrder_status() {
        return order_status;
    }

    public String getPay_code() {
        return pay_code;
    }

    public int getPay_status() {
        return pay_status;
    }

    public long getPay_time() {
        return pay_time;
    }

    public int getProvince() {
        return province;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public double getShipping_price() {
        return shipping_price;
    }

    public int getShipping_status() {
        return shipping_status;
    }


    public double getTotal_amount() {
        return total_amount;
    }

    public int getTown() {
        return town;
    }

    /**
     * True only when pay_code equals "cod" exactly; null, "" or "COD" all give false. The isEmpty
     * check runs first so that equals is never called on a null pay_code.
     */
    public boolean isPrescription() {
        return !TextUtils.isEmpty(pay_code) && pay_code.equals(PAY_CODE_COD);
    }


    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setDistrict(int district) {
        this.district = district;
    }

    public void setGoods(List<Drug> goods) {
        this.goods = goods;
    }

    public void setGoods_price(double goods_price) {
        this.goods_price = goods_price;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrder_amount(double order_amount) {
        this.order_amount = order_amount;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public void setPay_code(String pay_code) {
        this.pay_code = pay_code;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public void setPay_time(long pay_time) {
        this.pay_time = pay_time;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public void setShipping_name(String shipping_name) {
        this.shipping_name = shipping_name;
    }

    public void setShipping_price(double shipping_price) {
        this.shipping_price = shipping_price;
    }

    public void setShipping_status(int shipping_status) {
        this.shipping_status = shipping_status;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }

    public void setTown(int town) {
        this.town = town;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them, so a new field must be
     * added at the same position in both. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(order_sn);
        dest.writeInt(pay_status);
        dest.writeInt(order_status);
        dest.writeString(pay_code);
        dest.writeString(consignee);
        dest.writeInt(province);
        dest.writeInt(city);
        dest.writeInt(district);
        dest.writeInt(town);
        dest.writeString(address);
        dest.writeString(mobile);
        dest.writeDouble(order_amount);
        dest.writeDouble(shipping_price);
        dest.writeString(shipping_name);
        dest.writeInt(shipping_status);
        dest.writeLong(pay_time);
        dest.writeLong(add_time);
        // Writes the count and then each Drug through its own Parcelable code. A null list is
        // written as a null marker, which createTypedArrayList turns back into null.
        dest.writeTypedList(goods);
        dest.writeDouble(total_amount);
        dest.writeDouble(goods_price);
    }
}
