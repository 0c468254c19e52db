/*
 * Represents one page of knowledge-question results for ksoap2: page, pageSize, pageCount and
 * itemCount counters and a KnowledgeQuestionVO list. When a response is parsed, the serializer
 * asks getPropertyInfo for each index's name and type and passes values to setProperty.
 * setProperty converts counters with Integer.parseInt and appends list entries with addItem, while
 * getProperty returns the same fields for writing. The order 0 itemCount, 1 list, 2 page, 3
 * pageCount, 4 pageSize is repeated in three switches and must stay identical.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * 【分页】知识问题
 *
 */
public class PageKnowledgeQuestion extends SoapEntity {
	// 当前页数/默认值：0
    private int page;
    // 每页显示条数
    private int pageSize;
    // 显示总页数
    private int pageCount;
    // 总条数
    private int itemCount;
    /**
     * Filled only through addItem; getList hands out this same list, not a copy.
     */
    private List<KnowledgeQuestionVO> list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void addItem(KnowledgeQuestionVO vo) {
        if (this.list == null) {
            this.list = new ArrayList<KnowledgeQuestionVO>();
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

    public List<KnowledgeQuestionVO> getList() {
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
		  // Five properties, matching switch cases 0 to 4.
		  return 5;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		// The counters need no case-specific type because Integer is assigned here first; index 1
		// alone switches to KnowledgeQuestionVO.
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
            info.type = new KnowledgeQuestionVO().getClass();
            break;
        default:
            break;
        }
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://ws.service.cysaria.com", "pageKnowledgeQuestionVO", getClass());
        // Asks the item class to add its mappings to the same envelope, so one register call
        // prepares both levels.
        new KnowledgeQuestionVO().register(envelope);
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
        case 2:
            // A value whose text is "0" sets the page to 0; null or non-numeric input throws
            // before the field changes.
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
            // Appends one item per call rather than replacing the list.
            this.addItem((KnowledgeQuestionVO)value);
            break;
        default:
            break;
        }

	}
}
