/*
 * Holds one page of UserGoodsTemplate results and its paging counters for ksoap2. register maps
 * pageUserGoodsTemplate to this class and then has UserGoodsTemplate register itself on the same
 * envelope, so the nested items can be built too. While a response is parsed, each list element
 * reaches setProperty at index 1, which appends it through addList, so the list grows by one item
 * per call. The indexes run alphabetically (itemCount, list, page, pageCount, pageSize), and
 * getProperty, getPropertyInfo and setProperty must agree on that order.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class PageUserGoodsTemplate extends SoapEntity {
	// page // 页
	// pageSize
	// pageCount
	// itemCount  // 总条数
	// list
	private int page;
	private int pageSize;
	private int pageCount;
	private int itemCount;
	private List<UserGoodsTemplate> list;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	/**
	 * Creates the list lazily on the first add. Until then getList returns null, so callers must
	 * treat an empty page as null rather than as an empty list.
	 */
	public void addList(UserGoodsTemplate e) {
		if (this.list == null) {
			this.list = new ArrayList<UserGoodsTemplate>();
		}
		this.list.add(e);
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public int getItemCount() {
		return itemCount;
	}

	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	public List<UserGoodsTemplate> getList() {
		return list;
	}

	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return this.getItemCount();
		case 1:
			return this.getList();
		case 2:
			return this.getPage();
		case 3:
			return this.getPageCount();
		case 4:
			return this.getPageSize();
		default:
			return null;
		}
	}

	@Override
	public int getPropertyCount() {
		return 5;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		// Integer is preset for the four counters, so only the list case has to override the type.
		info.type = PropertyInfo.INTEGER_CLASS;
		;
		switch (index) {
		case 0:
			info.name = "itemCount";
			break;
		case 1:
			info.name = "list";
			info.type = new UserGoodsTemplate().getClass();
			break;
		case 2:
			info.name = "page";
			break;
		case 3:
			info.name = "pageCount";
			break;
		case 4:
			info.name = "pageSize";
			break;
		default:
			break;
		}

	}

	@Override
	public void register(SoapSerializationEnvelope soapRegister) {
		soapRegister.addMapping("http://ws.service.example",
				"pageUserGoodsTemplate", this.getClass());
		new UserGoodsTemplate().register(soapRegister);
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			// The counters are parsed from the value's text, so "20" gives 20. A null value or
			// non-numeric text throws and leaves the counter unchanged.
			this.setItemCount(Integer.parseInt(value.toString()));
			break;
		case 1:
			this.addList((UserGoodsTemplate) value);
			break;
		case 2:
			this.setPage(Integer.parseInt(value.toString()));
			break;
		case 3:
			this.setPageCount(Integer.parseInt(value.toString()));
			break;
		case 4:
			this.setPageSize(Integer.parseInt(value.toString()));
			break;
		default:
			break;
		}
	}

}
