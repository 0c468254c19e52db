/*
 * Holds one page of SnapshotInfo records for ksoap2, with four integer counters and a SnapshotInfo
 * list. Unlike the other page classes here, indexes run 0 page, 1 pageSize, 2 pageCount, 3
 * itemCount, 4 list, and getProperty, getPropertyInfo and setProperty must keep that order.
 * register maps the pageSnapshotInfo element to this class and has SnapshotInfo add its own
 * mapping. During parsing, counters are parsed from text and list values are appended through
 * addItem.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * 【分页】病历册
 *
 */

public class PageSnapshotInfo2 extends SoapEntity {

    private int page;
    private int pageSize;
    private int pageCount;
    private int itemCount;
    /**
     * Either replaced wholesale by setList or built up by addItem; null until one of them runs.
     */
    private List<SnapshotInfo> list;


	public int getPage() {
		return page;
	}


	public void setPage(int page) {
		this.page = page;
	}


    public void addItem(SnapshotInfo vo) {
        if (this.list == null) {
            this.list = new ArrayList<SnapshotInfo>();
        }
        this.list.add(vo);
    }
	/**
	 * Stores the caller's list itself, so later addItem calls append to that same list.
	 */
	public void setList(List<SnapshotInfo> list) {
		this.list = list;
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


	public List<SnapshotInfo> getList() {
		return list;
	}
	@Override
	public Object getProperty(int index) {
		
		 Object result = null;

	        switch (index) {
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
	            result = this.getList();
	            break;
	        default:
	            break;
	        }
	        return result;
	}

	@Override
	public int getPropertyCount() {
		// Matches cases 0 to 4, where 4 is the list.
		return 5;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		  // Integer covers indexes 0 to 3; index 4 overrides it with SnapshotInfo.
		  info.type = PropertyInfo.INTEGER_CLASS;

	        switch (index) {
	        case 0:
	            info.name = "page";
	            break;
	        case 1:
	            info.name = "pageSize";
	            break;
	        case 2:
	            info.name = "pageCount";
	            break;
	        case 3:
	            info.name = "itemCount";
	            break;
	        case 4:
	            info.name = "list";
	            info.type = new SnapshotInfo().getClass();
	            break;
	        default:
	            break;
	        }
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://ws.service.cysaria.com", "pageSnapshotInfo", getClass());
        new SnapshotInfo().register(envelope);
	}

	@Override
	public void setProperty(int index, Object value) {
		 switch (index) {
	        case 0:
	            // Index 0 is page here; the value's text is parsed, so "1" sets page 1 and
	            // non-numeric text throws NumberFormatException.
	            this.setPage(Integer.parseInt(value.toString()));
	            break;
	        case 1:
	            this.setPageSize(Integer.parseInt(value.toString()));
	            break;
	        case 2:
	            this.setPageCount(Integer.parseInt(value.toString()));
	            break;
	        case 3:
	            this.setItemCount(Integer.parseInt(value.toString()));
	            break;
	        case 4:
	            // Appends one SnapshotInfo per call; a value of another type throws
	            // ClassCastException.
	            this.addItem((SnapshotInfo) value);
	            break;
	        default:
	            break;
	        }		
	}


}
