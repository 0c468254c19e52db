/*
 * Wraps one page of reservations: four Integer paging numbers at property indexes 0 to 3 and the
 * ReservationInfo list at index 4. When an envelope parses a response, each data element reaches
 * setProperty as a separate index-4 value and is appended, so the list grows in arrival order.
 * register maps this class and then ReservationInfo, so those elements are built as
 * ReservationInfo objects.
 */
package com.cysaria.ksoap.client.diagnosis.entity;

import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class ReservationInfoResult extends SoapEntity {

	private Integer page;
	
	private Integer pageSize;
	
	private Integer itemCount;
	
	private Integer pageCount;
	
	private List<ReservationInfo> data;
	
	/**
	 * Creates the list on the first call, appends the item and returns the same list object, so
	 * callers holding it see later additions too.
	 */
	public List<ReservationInfo> addList(ReservationInfo data) {
		if (this.data == null) {
			this.data = new ArrayList<ReservationInfo>();
		}
		this.data.add(data);
		return this.data;
	}
	
	public List<ReservationInfo> getData() {
		return data;
	}

	public Integer getItemCount() {
		return itemCount;
	}

	public Integer getPage() {
		return page;
	}

	public Integer getPageCount() {
		return pageCount;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	@Override
	public Object getProperty(int index) {
		switch(index){
			case 0: return this.page;
			case 1:	return this.pageSize;
			case 2: return this.itemCount;
			case 3: return this.pageCount;
			case 4: return this.data;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 5;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable ht, PropertyInfo info) {
		info.type = PropertyInfo.STRING_CLASS;
		switch(index){
			case 0: info.type=PropertyInfo.INTEGER_CLASS; info.name="page" ;
				break;
			case 1: info.type=PropertyInfo.INTEGER_CLASS; info.name="pageSize";
				break;
			case 2: info.type=PropertyInfo.INTEGER_CLASS;info.name="itemCount";
				break;
			case 3:	info.type=PropertyInfo.INTEGER_CLASS; info.name="pageCount";
				break;
			// The declared type is the element class, so each nested data element is read as one
			// ReservationInfo.
			case 4:	info.type = new ReservationInfo().getClass(); info.name="data";
				break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://ws.service.vendor.example", "reservationInfoResult",getClass());
		ReservationInfo item = new ReservationInfo();
		item.register(envelope);
	}

	public void setData(List<ReservationInfo> data) {
		this.data = data;
	}

	public void setItemCount(Integer itemCount) {
		this.itemCount = itemCount;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public void setPageCount(Integer pageCount) {
		this.pageCount = pageCount;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	@Override
	public void setProperty(int index, Object value) {
		// Paging numbers are parsed from the value's text and autoboxed, so "10" sets pageSize to
		// 10. A null value throws NullPointerException.
		switch(index){
			case 0:	this.page = Integer.parseInt(value.toString());
				break;
			case 1:	this.pageSize = Integer.parseInt(value.toString());
				break;
			case 2:	this.itemCount = Integer.parseInt(value.toString());
				break;
			case 3:	this.pageCount = Integer.parseInt(value.toString());
				break;
			case 4: this.addList((ReservationInfo)value);
				break;
			// Unknown indexes are ignored rather than rejected.
			default:
				break;
			}
		
	}

}
