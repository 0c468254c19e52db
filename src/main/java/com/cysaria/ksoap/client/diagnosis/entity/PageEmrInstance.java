/*
 * Carries one page of EmrInstanceBO results together with the page number, page size, page count
 * and item count. The paging numbers are integer properties 0 to 3 and the result list is property
 * 4. When the envelope reads a response, each list element arrives as its own property-4 value and
 * is appended through addList. register maps both this class and EmrInstanceBO, so nested elements
 * are built as EmrInstanceBO objects.
 */
package com.cysaria.ksoap.client.diagnosis.entity;

import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class PageEmrInstance extends SoapEntity {
	/**
	 * Creates the list on first use, so getList returns null until an element is added or setList
	 * is called. Duplicates are kept.
	 */
	public void addList(EmrInstanceBO list) {
		if (this.list == null) {
			this.list = new ArrayList<EmrInstanceBO>();
		}
		this.list.add(list);
	}

	private int itemCount;

	private List<EmrInstanceBO> list;

	private int page;

	private int pageCount;

	private int pageSize;

	public int getItemCount() {
		return itemCount;
	}

	public List<EmrInstanceBO> getList() {
		return list;
	}

	public int getPage() {
		return page;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getPageSize() {
		return pageSize;
	}

	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return getPage();
		case 1:
			return getPageSize();
		case 2:
			return getPageCount();
		case 3:
			return getItemCount();
		case 4:
			return getList();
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
			info.name = "page";
			break;
		case 1:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "pageSize";
			break;
		case 2:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "pageCount";
			break;
		case 3:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "itemCount";
			break;
		case 4:
			// The type given is the element class, not List, so each nested item is described as
			// one EmrInstanceBO.
			info.type = new EmrInstanceBO().getClass();
			info.name = "list";
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://ws.service.vendor.example", "pageEmrInstance",
				getClass());
		EmrInstanceBO item = new EmrInstanceBO();
		item.register(envelope);
	}

	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	public void setList(List<EmrInstanceBO> list) {
		this.list = list;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			// Values arrive as objects whose text is parsed, so "20" becomes 20. Non-numeric text
			// throws NumberFormatException and a null value throws NullPointerException.
			setPage(Integer.parseInt(value.toString()));
			break;
		case 1:
			setPageSize(Integer.parseInt(value.toString()));
			break;
		case 2:
			setPageCount(Integer.parseInt(value.toString()));
			break;
		case 3:
			setItemCount(Integer.parseInt(value.toString()));
			break;
		case 4:
			addList((EmrInstanceBO) value);
			break;

		}
	}
}
