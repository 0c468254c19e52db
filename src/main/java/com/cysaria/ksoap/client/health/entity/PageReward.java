/*
 * Holds one page of Reward records for a ksoap2 call, with four integer counters and a Reward
 * list. register maps the pageReward element to this class and has Reward add its own mapping on
 * the same envelope. The serializer then uses getPropertyInfo for names and types, getProperty for
 * writing and setProperty for reading. All three are keyed by the same order: 0 itemCount, 1 list,
 * 2 page, 3 pageCount, 4 pageSize.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * 【分页】送意见
 *
 */
public class PageReward extends SoapEntity {
    private int page;
    private int pageSize;
    private int pageCount;
    private int itemCount;
    /**
     * Lazily created by addItem; getList exposes this list directly, so changes made through it
     * affect the page.
     */
    private List<Reward> list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void addItem(Reward vo) {
        // The first item creates the list; null items and duplicates are stored as given.
        if (this.list == null) {
            this.list = new ArrayList<Reward>();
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

    public List<Reward> getList() {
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
		// Default for all indexes; only the list index replaces it, with Reward.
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
            info.type = new Reward().getClass();
            break;
        default:
            break;
        }
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {

		envelope.addMapping("http://ws.service.cysaria.com", "pageReward", getClass());
        new Reward().register(envelope);
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
        case 2:
            // A value printing as "7" sets page 7; anything Integer.parseInt rejects throws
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
            // Appends, so two list values produce a two-element list; non-Reward values throw
            // ClassCastException.
            this.addItem((Reward)value);
            break;
        default:
            break;
        }

	}

}
