/*
 * Holds one page of knowledge-answer results for a ksoap2 SOAP exchange: four integer counters and
 * a list of KnowledgeAnswerVO items. The serializer reads the five properties by index through
 * getPropertyCount, getPropertyInfo and getProperty. When parsing a response it calls setProperty,
 * which parses counters from text and appends list elements through addItem. register must be
 * applied to the envelope before parsing. All three switches share one index order: 0 itemCount, 1
 * list, 2 page, 3 pageCount, 4 pageSize.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * 【分页】知识答案VO
 *
 */
public class PageKnowledgeAnswer extends SoapEntity {
    // 当前页数/默认值：0
    private int page;
    // 每页显示条数
    private int pageSize;
    // 显示总页数
    private int pageCount;
    // 总条数
    private int itemCount;
    /**
     * Null until the first addItem call, so getList returns null for a page that received no
     * items.
     */
    private List<KnowledgeAnswerVO> list;


    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void addItem(KnowledgeAnswerVO vo) {
        if (this.list == null) {
            this.list = new ArrayList<KnowledgeAnswerVO>();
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

    public List<KnowledgeAnswerVO> getList() {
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
		  // Must match the indexes 0 to 4 handled by the switches below.
		  return 5;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		// Integer is the default for every index; only index 1 overrides it, with the item class.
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
            info.type = new KnowledgeAnswerVO().getClass();
            break;
        default:
            break;
        }
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://ws.service.cysaria.com", "pageKnowledgeAnswerVO", getClass());
        new KnowledgeAnswerVO().register(envelope);
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
        case 2:
            // Counters arrive as text: "12" becomes 12, non-numeric text throws
            // NumberFormatException, and a null value throws NullPointerException.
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
            // Appends instead of replacing, so three calls with index 1 leave three items; a value
            // of another type throws ClassCastException.
            this.addItem((KnowledgeAnswerVO)value);
            break;
        default:
            break;
        }

	}

}
