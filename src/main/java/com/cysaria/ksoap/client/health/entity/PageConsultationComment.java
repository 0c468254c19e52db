/*
 * Holds one page of ConsultationRequestComment items plus the page number, page size, page count
 * and item count. getProperty, getPropertyInfo and setProperty agree on indexes 0 to 4, in
 * alphabetical order of the property names. setProperty parses the counters and appends each list
 * element through addItem, one per call. This page type alone has setList, which replaces the list
 * outright. register maps this class and passes the same envelope to a ConsultationRequestComment.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;

public class PageConsultationComment extends SoapEntity {

    private int page ;
    public int getPage(){
        return page;
    }
    public void setPage(int page){
        this.page = page;
    }
    private int pageSize ;

    private int pageCount ;

    private int itemCount ;

    /**
     * Null until addItem or setList gives it a value.
     */
    private List<ConsultationRequestComment> list ;

    /**
     * Creates the list only when it is still null, so items added after setList go into the
     * caller's list object.
     */
    public void addItem(ConsultationRequestComment item){
        if(list == null){
            list = new ArrayList<ConsultationRequestComment>();
        }
        list.add(item);
    }
    /**
     * Replaces the list with the given object without copying it; passing null makes the next
     * addItem start a fresh list.
     */
    public void setList(List<ConsultationRequestComment> list){
        this.list = list;
    }

    public int getPageSize(){
        return pageSize;
    }
    public void setPageSize(int pageSize){
        this.pageSize = pageSize;
    }
    public int getPageCount(){
        return pageCount;
    }
    public void setPageCount(int pageCount){
        this.pageCount = pageCount;
    }
    public int getItemCount(){
        return itemCount;
    }
    public void setItemCount(int itemCount){
        this.itemCount = itemCount;
    }
    public List<ConsultationRequestComment> getList(){
        return list;
    }

    /**
     * Counters are boxed into Integers, index 1 yields the list as stored (null if never set), and
     * unknown indexes yield null.
     */
    @Override
    public Object getProperty(int index) {
        Object result = null;
        switch (index) {
            case 0:
                result = this.getItemCount();
                break;
            case 1:
                result = this.getList();
                break;
            case 2:
                result = this.getPage();
                break;
            case 3:
                result = this.getPageCount();
                break;
            case 4:
                result = this.getPageSize();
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
    @Override
    public void getPropertyInfo(int index, Hashtable properties,
                                PropertyInfo info) {
        // INTEGER_CLASS is the default, and only list at index 1 is typed as
        // ConsultationRequestComment.
        info.type = PropertyInfo.INTEGER_CLASS;
        switch (index) {
            case 0:
                info.name = "itemCount";
                break;
            case 1:
                info.name = "list";
                info.type = new ConsultationRequestComment().getClass();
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
    public void register(org.ksoap2.serialization.SoapSerializationEnvelope envelope) {
        envelope.addMapping("http://ws.service.cysaria.com",
                "pageConsultationComment", this.getClass());
        // Hands the same envelope to register of a new ConsultationRequestComment, the class
        // reported for list.
        ConsultationRequestComment requestComment = new com.cysaria.ksoap.client.health.entity.ConsultationRequestComment();
        requestComment.register(envelope);

    }
    @Override
    public void setProperty(int index, Object value) {
        switch (index) {
            case 0:
                this.setItemCount(Integer.parseInt(value.toString()));
                break;
            case 1:
                // Appends instead of overwriting, so each comment element arrives in its own call;
                // a value of any other class throws ClassCastException.
                this.addItem((com.cysaria.ksoap.client.health.entity.ConsultationRequestComment) value);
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
