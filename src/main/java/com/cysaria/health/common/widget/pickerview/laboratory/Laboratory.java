/*
 * A department record holding a name, a numeric id, a parent id, a code string and a state; only
 * the name can change after construction, through the TvItemInfo setter.
 */
package com.cysaria.health.common.widget.pickerview.laboratory;

import com.cysaria.health.common.entity.TvItemInfo;

/**
 * 科室（表 laboratory 的一行）
 */
public class Laboratory implements TvItemInfo {

    private String name;
    private int id;
    private int parentId;
    private String code;
    private int state;

    /**
     * Takes the fields in the order name, id, parentId, code, state, and does not check them.
     */
    public Laboratory(String name, int id, int parentId, String code, int state) {
        this.name = name;
        this.id = id;
        this.parentId = parentId;
        this.code = code;
        this.state = state;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }
}
