/*
 * Holds one page of UserAllInfo records for ksoap2: page, pageSize, pageCount and itemCount
 * counters plus a list. register maps the pageUserDoctorInfo element to this class and asks
 * UserAllInfo to add its mapping on the same envelope, which must happen before a response is
 * parsed. The serializer then walks getPropertyCount, getPropertyInfo, getProperty and setProperty
 * by index: 0 itemCount, 1 list, 2 page, 3 pageCount, 4 pageSize. setProperty turns counter text
 * into int and appends list values.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * 【分页】查询和用户相关的医生 PageUserDoctorInfo
 * */
public class PageUserDoctorInfo extends SoapEntity{
	// 当前页数/默认值：0
    private int page;
    // 每页显示条数
    private int pageSize;
    // 显示总页数
    private int pageCount;
    // 总条数
    private int itemCount;
    /**
     * Null until addItem first runs; getList returns it without copying.
     */
    private List<UserAllInfo> list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void addItem(UserAllInfo vo) {
        // Lazy creation leaves a page without items at null rather than an empty list.
        if (this.list == null) {
            this.list = new ArrayList<UserAllInfo>();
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

    public List<UserAllInfo> getList() {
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
		  // Must equal the five indexes handled in the switches.
		  return 5;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		// Integer for the counters and for unknown indexes; index 1 switches to UserAllInfo.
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
            info.type = new UserAllInfo().getClass();
            break;
        default:
            break;
        }
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://ws.service.cysaria.com", "pageUserDoctorInfo", getClass());
        new UserAllInfo().register(envelope);
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
        case 2:
            // Parses the value's text, so "4" gives page 4; null throws NullPointerException and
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
            // Each call adds one item; repeated list values accumulate, and a wrong type throws
            // ClassCastException.
            this.addItem((UserAllInfo)value);
            break;
        default:
            break;
        }

	}

  
}
