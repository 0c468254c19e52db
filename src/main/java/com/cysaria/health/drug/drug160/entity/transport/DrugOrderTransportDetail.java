/*
 * Plain holder of one order's transport record: company, com, no, an int status and a list of item
 * details. Unlike the other entities here it does not implement Parcelable.
 */
package com.cysaria.health.drug.drug160.entity.transport;

import java.util.List;

/**
 * 订单运送详情.
 */

public class DrugOrderTransportDetail {
    private String company;
    private String com;
    private String no;
    private int status;
    private List<DrugOrderTransportItemDetail> list;

    /**
     * Sets all five fields at once, since there is no no-argument constructor. The list is kept as
     * the same reference the caller passed.
     */
    public DrugOrderTransportDetail(String company, String com, String no, int status
            , List<DrugOrderTransportItemDetail> list) {
        this.company = company;
        this.com = com;
        this.no = no;
        this.status = status;
        this.list = list;
    }

    public String getCom() {
        return com;
    }

    public String getCompany() {
        return company;
    }

    public List<DrugOrderTransportItemDetail> getList() {
        return list;
    }

    public String getNo() {
        return no;
    }

    public int getStatus() {
        return status;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setList(List<DrugOrderTransportItemDetail> list) {
        this.list = list;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
