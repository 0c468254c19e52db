/*
 * Holds one page of SnapshotInfo results with boxed Integer paging numbers, so a number never set
 * stays null rather than 0. Its property order differs from the EMR page types: itemCount is index
 * 0, the SnapshotInfo list is index 1, then page, pageCount and pageSize at 2 to 4. Parsed list
 * elements are appended one by one through addList. register also registers SnapshotInfo so those
 * elements are built as that class.
 */
package com.cysaria.ksoap.client.diagnosis.entity;

import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class PageSnapshotInfo extends SoapEntity implements Serializable {

	/**
	 * Creates the list on the first call; getList stays null until then.
	 */
	public void addList(SnapshotInfo list) {
		if (this.list == null) {
			this.list = new ArrayList<SnapshotInfo>();
		}
		this.list.add(list);
	}

	private Integer itemCount;

	private List<SnapshotInfo> list;

	private Integer page;

	private Integer pageCount;

	private Integer pageSize;

	public Integer getItemCount() {
		return itemCount;
	}

	public List<SnapshotInfo> getList() {
		return list;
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
		switch (index) {
		case 0:
			return getItemCount();
		case 1:
			return getList();
		case 2:
			return getPage();
		case 3:
			return getPageCount();
		case 4:
			return getPageSize();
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
		switch (index) {
		case 0:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "itemCount";
			break;
		case 1:
			// The element class, not List, is given for the list property.
			info.type = new SnapshotInfo().getClass();
			info.name = "list";
			break;
		case 2:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "page";
			break;
		case 3:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "pageCount";
			break;
		case 4:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "pageSize";
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://ws.service.vendor.example", "pageSnapshotInfo",
				getClass());
		SnapshotInfo item = new SnapshotInfo();
		item.register(envelope);
	}

	public void setItemCount(Integer itemCount) {
		this.itemCount = itemCount;
	}

	public void setList(List<SnapshotInfo> list) {
		this.list = list;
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
		// Fields are assigned directly rather than through the setters. Each number is parsed from
		// the value's text and autoboxed, so "5" becomes Integer 5. Text that is not a whole
		// number throws NumberFormatException, and a null value throws NullPointerException.
		switch (index) {
		case 0:
			this.itemCount = Integer.parseInt(value.toString());
			break;
		case 1:
			addList((SnapshotInfo) value);
			break;
		case 2:
			this.page = Integer.parseInt(value.toString());
			break;
		case 3:
			this.pageCount = Integer.parseInt(value.toString());
			break;
		case 4:
			this.pageSize = Integer.parseInt(value.toString());
			break;

		}
	}

}
