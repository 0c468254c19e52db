/*
 * Holds one page of knowledge-comment results exchanged over ksoap2: page, pageSize, pageCount and
 * itemCount integers plus a list of KnowledgeCommentVO items. The envelope must first receive
 * register, which maps the pageKnowledgeCommentVO element to this class and then lets the item
 * class add its own mapping. After that the serializer drives getPropertyCount, getPropertyInfo,
 * getProperty and setProperty by index. Every switch uses 0 itemCount, 1 list, 2 page, 3 pageCount
 * and 4 pageSize.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * 【分页】资讯问题评论
 *
 */
public class PageKnowledgeComment extends SoapEntity {

	// 当前页数/默认值：0
    private int page;
    // 每页显示条数
    private int pageSize;
    // 显示总页数
    private int pageCount;
    // 总条数
    private int itemCount;
    private List<KnowledgeCommentVO> list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void addItem(KnowledgeCommentVO vo) {
        // The list is built lazily on the first item; nulls and duplicates are kept in arrival
        // order.
        if (this.list == null) {
            this.list = new ArrayList<KnowledgeCommentVO>();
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

    public List<KnowledgeCommentVO> getList() {
        return list;
    }

	@Override
	public Object getProperty(int index) {
        // An index outside 0 to 4 falls through to the default and returns null.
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
		// Set before the switch so each counter index, and any unknown index, reports Integer;
		// index 1 replaces it with the item class.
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
            info.type = new KnowledgeCommentVO().getClass();
            break;
        default:
            break;
        }
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {

		envelope.addMapping("http://ws.service.cysaria.com", "pageKnowledgeCommentVO", getClass());
        new KnowledgeCommentVO().register(envelope);

	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
        case 2:
            // Parses the text form of the value, so "3" yields page 3; non-numeric text throws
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
            // Each call appends one item, so repeated list values accumulate; a value that is not
            // a KnowledgeCommentVO throws ClassCastException.
            this.addItem((KnowledgeCommentVO) value);
            break;
        default:
            break;
        }

	}

}
