/*
 * Carries one page of EmrInstanceBO2 items and its paging counters as five ksoap2 properties:
 * page, pageSize, pageCount, itemCount and the item list. register binds the pageEmrInstance2 type
 * name and then runs register on a new EmrInstanceBO2 against the same envelope. When a response
 * is read, each setProperty call at index 4 appends one item through addList instead of replacing
 * the list.
 */
package com.cysaria.ksoap.client.health.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class PageEmrInstance2  extends SoapEntity implements Serializable {
	
	private int page;
	private int pageSize;
	private int pageCount;
	private int itemCount;
	private List<EmrInstanceBO2> emrInstanceBO2List;
	
	/**
	 * Creates the list on first use, so it stays null until an item is added or
	 * setEmrInstanceBO2List is called; duplicate items are kept.
	 */
	public void addList(EmrInstanceBO2 object){
		if(emrInstanceBO2List == null)
			emrInstanceBO2List = new ArrayList<EmrInstanceBO2>();
		
		emrInstanceBO2List.add(object);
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
	public void register(SoapSerializationEnvelope envelop) {
		envelop.addMapping("http://ws.service.example", "pageEmrInstance2", getClass());
		// The item's register gets the same envelope as the page's own mapping.
		new EmrInstanceBO2().register(envelop);
	}
	@Override
	public int getPropertyCount() {
		return 5;
	}
	
	@Override
	public Object getProperty(int location) {
		Object result = null;
		switch (location) {
		case 0:
			result = this.getPage();
			break;
		case 1:
			result = this.getPageSize();
			break;
		case 2:
			result = this.getPageCount();
			break;
		case 3:
			result = this.getItemCount();
			break;
		case 4:
			result = this.getEmrInstanceBO2List();
			break;
		default:
			break;
		}
		return result;
	}
	
	@Override
	public void setProperty(int location, Object val) {
		switch (location) {
		case 0:
			// The counters are parsed from the value's text, so "3" and Integer 3 both store 3;
			// non-numeric text throws NumberFormatException.
			this.setPage(Integer.parseInt(val.toString()));
			break;
		case 1:
			this.setPageSize(Integer.parseInt(val.toString()));
			break;
		case 2:
			this.setPageCount(Integer.parseInt(val.toString()) );
			break;
		case 3:
			this.setItemCount(Integer.parseInt( val.toString()) );
			break;
		case 4:
			// Each value at this index is a single item, not a list, so three calls here build a
			// list of three; a value of any other type throws ClassCastException.
			this.addList((EmrInstanceBO2) val);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void getPropertyInfo(int location, Hashtable properties, PropertyInfo info) {
		info.type = PropertyInfo.STRING_CLASS;
		switch (location) {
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
			// The type given is the item class, not a list class, which matches the single item
			// that setProperty takes at this index.
			info.type = new EmrInstanceBO2().getClass();
			info.name = "emrInstanceBO2List";
			break;
		default:
			break;
		}
	}
}
