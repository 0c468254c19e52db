/*
 * Wraps one page of AbilityType results with its paging counters page, pageSize, pageCount and
 * itemCount. While an envelope fills the object, setProperty parses the counters from text and
 * appends each list element through addItem, so the list grows by one per call in arrival order.
 * getProperty and getPropertyInfo expose the same five properties at indexes 0 to 4,
 * alphabetically, with list typed as AbilityType and the rest as integers. register maps this
 * class and then passes the same envelope on to an AbilityType.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;

public class PageAbilityType extends SoapEntity {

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
     * Stays null until the first addItem, so getList returns null for a page with no items.
     */
    private List<AbilityType> list ;

    /**
     * Creates the list on first use and then appends; a null item is appended too.
     */
    public void addItem(AbilityType item){
        if(list == null){
            list = new ArrayList<AbilityType>();
        }
        list.add(item);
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
    public List<AbilityType> getList(){
        return list;
    }

    /**
     * The int counters come back as boxed Integers, and index 1 returns the list object itself,
     * which may be null.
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
        // INTEGER_CLASS is the default for every index; only case 1 swaps it for the item class.
        info.type = PropertyInfo.INTEGER_CLASS;
        switch (index) {
            case 0:
                info.name = "itemCount";
                break;
            case 1:
                info.name = "list";
                info.type = new com.cysaria.ksoap.client.health.entity.AbilityType().getClass();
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
                "pageAbilityType", this.getClass());
        // Also passes the envelope to register of a new AbilityType, the class getPropertyInfo
        // gives as the type of list.
        com.cysaria.ksoap.client.health.entity.AbilityType abilityType = new com.cysaria.ksoap.client.health.entity.AbilityType();
        abilityType.register(envelope);

    }
    @Override
    public void setProperty(int index, Object value) {
        switch (index) {
            case 0:
                this.setItemCount(Integer.parseInt(value.toString()));
                break;
            case 1:
                // Appends rather than replaces, so each list element arrives as its own call at
                // index 1; a value that is not an AbilityType throws ClassCastException.
                this.addItem((com.cysaria.ksoap.client.health.entity.AbilityType) value);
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
