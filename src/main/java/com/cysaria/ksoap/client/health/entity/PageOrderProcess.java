/*
 * Holds one page of order-process records for a ksoap2 call: page, pageSize, pageCount and
 * itemCount integers and an OrderProcessVO list. register must be called on the envelope before a
 * response is parsed, so that the pageOrderProcessVO element and the item class both have
 * mappings. Parsing then feeds values by index into setProperty, writing reads them through
 * getProperty, and getPropertyInfo names each index. The index order 0 itemCount, 1 list, 2 page,
 * 3 pageCount, 4 pageSize is shared by all three switches.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * 【分页】订单处理流程VO
 *
 */
public class PageOrderProcess extends SoapEntity {
    private int page;
    private int pageSize;
    private int pageCount;
    private int itemCount;
    /**
     * Created on the first addItem; until then getList returns null.
     */
    private List<OrderProcessVO> list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void addItem(OrderProcessVO vo) {
        if (this.list == null) {
            this.list = new ArrayList<OrderProcessVO>();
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

    public List<OrderProcessVO> getList() {
        return list;
    }

	@Override
	public Object getProperty(int index) {
        // Counters come back boxed as Integer; an index outside 0 to 4 returns null.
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
		  // Raising this requires a matching case in each of the three switches.
		  return 5;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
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
            info.type = new OrderProcessVO().getClass();
            break;
        default:
            break;
        }
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://ws.service.cysaria.com", "pageOrderProcessVO", getClass());
        new OrderProcessVO().register(envelope);
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
        case 2:
            // Counter values are parsed from their text; null throws NullPointerException,
            // non-numeric text NumberFormatException.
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
            // Appends one OrderProcessVO per call, so repeated list values accumulate instead of
            // overwriting.
            this.addItem((OrderProcessVO)value);
            break;
        default:
            break;
        }

	}

}
