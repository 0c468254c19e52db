/*
 * Read-only holder for one tracking entry's datetime and remark strings. Nothing here sets them.
 */
package com.cysaria.health.drug.drug160.entity.transport;

/**
 * 物流跟踪的一条记录：时间与站点说明
 */
public class DrugOrderTransportItemDetail {
    private String datetime;
    private String remark;

    public String getDatetime() {
        return datetime;
    }

    public String getRemark() {
        return remark;
    }
}
