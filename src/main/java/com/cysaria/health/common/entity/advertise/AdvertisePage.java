/*
 * Carries one page of a column's advertisements as parsed from JSON: the items on this page, the
 * current page number and the total page count.
 */
package com.cysaria.health.common.entity.advertise;

import java.util.List;

/**
 * 一个栏目的一页广告。字段名与 JSON 键相同。
 */
public class AdvertisePage {

    private List<Advertise> underly;

    private int page;

    private int pageCount;

    public List<Advertise> getUnderly() {
        return underly;
    }

    public void setUnderly(List<Advertise> underly) {
        this.underly = underly;
    }

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return pageCount;
    }
}
