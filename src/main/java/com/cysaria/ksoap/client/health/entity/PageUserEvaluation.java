/*
 * Holds one page of UserEvaluationVO records for ksoap2, with integer counters page, pageSize,
 * pageCount and itemCount and a list. Before parsing, register must map the pageUserEvaluation
 * element to this class and let UserEvaluationVO register on the same envelope. The serializer
 * then reads each index's name and type from getPropertyInfo and hands values to setProperty, or
 * reads them back through getProperty. All three use 0 itemCount, 1 list, 2 page, 3 pageCount, 4
 * pageSize.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * 【分页】查询用户医生的相互评论 PageUserEvaluation
 * */
public class PageUserEvaluation  extends SoapEntity{
	// 当前页数/默认值：0
    private int page;
    // 每页显示条数
    private int pageSize;
    // 显示总页数
    private int pageCount;
    // 总条数
    private int itemCount;
    /**
     * Starts null and grows only through addItem; getList exposes it directly.
     */
    private List<UserEvaluationVO> list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void addItem(UserEvaluationVO vo) {
        if (this.list == null) {
            this.list = new ArrayList<UserEvaluationVO>();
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

    public List<UserEvaluationVO> getList() {
        return list;
    }

	@Override
	public Object getProperty(int index) {
        // Counters are returned boxed as Integer; indexes outside 0 to 4 yield null.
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
		// Assigned first so every counter index reports Integer; index 1 replaces it with
		// UserEvaluationVO.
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
            info.type = new UserEvaluationVO().getClass();
            break;
        default:
            break;
        }
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://ws.service.cysaria.com", "pageUserEvaluation", getClass());
        // Lets the item class add its mappings to the same envelope.
        new UserEvaluationVO().register(envelope);
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
        case 2:
            // Reads the value's text: "2" sets page 2, while null or non-numeric input throws
            // before any field changes.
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
            // Appends rather than assigns, so each list value adds one entry; other types throw
            // ClassCastException.
            this.addItem((UserEvaluationVO)value);
            break;
        default:
            break;
        }

	}

  
}
