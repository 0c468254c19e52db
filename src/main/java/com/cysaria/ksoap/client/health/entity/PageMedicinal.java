/*
 * Holds one page of medicine entries for ksoap2 transport: four integer counters and a MedicinalVO
 * list. register maps the pageMedicinalVO element to this class and lets MedicinalVO register its
 * mapping. The serializer then reads and writes properties by index through getPropertyInfo,
 * getProperty and setProperty. Indexes are 0 itemCount, 1 list, 2 page, 3 pageCount, 4 pageSize in
 * every switch, and getItems returns the same list as getList.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * 【分页】大众药品介绍VO
 *
 */
public class PageMedicinal extends SoapEntity {
    /**
     * The four counters map to serializer indexes 2 (page), 4 (pageSize), 3 (pageCount) and 0
     * (itemCount); each is 0 until a value arrives.
     */
    private int page;
    private int pageSize;
    private int pageCount;
    private int itemCount;
    /**
     * Null until the first addItem; getList and getItems then return this list itself.
     */
    private List<MedicinalVO> list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void addItem(MedicinalVO vo) {
        if (this.list == null) {
            this.list = new ArrayList<MedicinalVO>();
        }
        this.list.add(vo);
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

    public List<MedicinalVO> getList() {
        return list;
    }

	@Override
	public Object getProperty(int index) {
        Object result = null;

        switch (index) {
        case 2:
            result = this.getPage();
            break;
        case 4:
            result = this.getPageSize();
            break;
        case 3:
            result = this.getPageCount();
            break;
        case 0:
            result = this.getItemCount();
            break;
        case 1:
            result = this.getList();
            break;
        default:
            break;
        }

        return result;
	}

	@Override
	public int getPropertyCount() {
		  return 5;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		// Every index starts as Integer, including indexes outside 0 to 4, which get no name;
		// index 1 switches to MedicinalVO.
		info.type = PropertyInfo.INTEGER_CLASS;

        switch (index) {
        case 2:
            info.name = "page";
            break;
        case 4:
            info.name = "pageSize";
            break;
        case 3:
            info.name = "pageCount";
            break;
        case 0:
            info.name = "itemCount";
            break;
        case 1:
            info.name = "list";
            info.type = new MedicinalVO().getClass();
            break;
        default:
            break;
        }
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://ws.service.cysaria.com", "pageMedicinalVO", getClass());
        new MedicinalVO().register(envelope);
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
        case 2:
            // Integer.parseInt on the value's text: "25" becomes 25, while text like "25.0" throws
            // NumberFormatException.
            this.setPage(Integer.parseInt(value.toString()));
            break;
        case 4:
            this.setPageSize(Integer.parseInt(value.toString()));
            break;
        case 3:
            this.setPageCount(Integer.parseInt(value.toString()));
            break;
        case 0:
            this.setItemCount(Integer.parseInt(value.toString()));
            break;
        case 1:
            // Accumulates: every call appends, so the list grows by one per list value received;
            // other types throw ClassCastException.
            this.addItem((MedicinalVO)value);
            break;
        default:
            break;
        }

	}

    // Callers read the list as items.
    public List<MedicinalVO> getItems() { return getList(); }
}
