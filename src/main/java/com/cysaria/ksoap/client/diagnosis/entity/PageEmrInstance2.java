/*
 * Holds one page of EmrInstanceBO2 results with its page number, page size, page count and item
 * count, and can go through Java serialization as well as a SOAP envelope. The four paging numbers
 * are integer properties 0 to 3 and the element list is property 4, named emrInstanceBO2List.
 * getProperty, getPropertyInfo and setProperty must agree on this order. register maps this class
 * and also has EmrInstanceBO2 register its own mapping, so nested items are parsed as that type.
 */
package com.cysaria.ksoap.client.diagnosis.entity;

import com.cysaria.ksoap.client.health.entity.SoapEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class PageEmrInstance2 extends SoapEntity implements Serializable {

	private int page;
	
	private int pageSize;
	
	private int pageCount;
	
	private int itemCount;
	
	private List<EmrInstanceBO2> emrInstanceBO2List;

	/**
	 * Lazily creates the list, then appends. Each parsed property-4 value comes through here, so a
	 * response with three items yields a list of three in arrival order.
	 */
	public void addList(EmrInstanceBO2 emrInstanceBO2) {
		if (this.emrInstanceBO2List == null) {
			this.emrInstanceBO2List = new ArrayList<EmrInstanceBO2>();
		}
		this.emrInstanceBO2List.add(emrInstanceBO2);
	}
	
	public List<EmrInstanceBO2> getEmrInstanceBO2List() {
		return emrInstanceBO2List;
	}

	public int getItemCount() {
		return itemCount;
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
			case 0:	return getPage();
			case 1:	return getPageSize();
			case 2:	return getPageCount();
			case 3: return getItemCount();
			case 4: return getEmrInstanceBO2List();
		}
		
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 5;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable ht, PropertyInfo info) {
		// String is only the fallback for an unknown index; every known index replaces it.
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
				info.type = new EmrInstanceBO2().getClass();
				info.name = "emrInstanceBO2List";
				break;
				
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://ws.service.vendor.example", "pageEmrInstance2", getClass());
		EmrInstanceBO2 item = new EmrInstanceBO2();
		item.register(envelope);
	}

	public void setEmrInstanceBO2List(List<EmrInstanceBO2> emrInstanceBO2List) {
		this.emrInstanceBO2List = emrInstanceBO2List;
	}

	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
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
				// The value must already be an EmrInstanceBO2, as built through the mapping from
				// register; anything else throws ClassCastException.
				addList((EmrInstanceBO2) value);
				break;
		}
	}

}
