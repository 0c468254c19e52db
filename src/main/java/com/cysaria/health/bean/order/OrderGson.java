/*
 * Holds one ordered item as a goods ID and a quantity, and can be passed between Android
 * components as a Parcelable.
 */
package com.cysaria.health.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * used to convert gson property value, same as JSONObject object.
 * {"goods_id":"1","num":"1"}
 *
 */
public class OrderGson implements Parcelable{
	
	/**
	 * Rebuilds instances through the Parcel constructor, so the read order there has to match
	 * writeToParcel.
	 */
	public static final Parcelable.Creator<OrderGson> CREATOR = new Parcelable.Creator<OrderGson>() {
		@Override
		public OrderGson createFromParcel(Parcel source) {
			return new OrderGson(source);
		}

		@Override
		public OrderGson[] newArray(int size) {
			return new OrderGson[size];
		}
	};
	
	private int goods_id;
	private int num;
	
	public OrderGson(int goods_id,int num) {
		this.goods_id = goods_id;
		this.num = num;
	}
	
	public OrderGson(Parcel source) {
		goods_id = source.readInt();
		num = source.readInt();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public int getGoods_id() {
		return goods_id;
	}
	public int getNum() {
		return num;
	}
	public void setGoods_id(int goods_id) {
		this.goods_id = goods_id;
	}
	public void setNum(int num) {
		this.num = num;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(goods_id);
		dest.writeInt(num);
	}
}
