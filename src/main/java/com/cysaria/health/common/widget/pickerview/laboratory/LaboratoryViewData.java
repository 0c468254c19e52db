/*
 * Holds the root department list and a cache that maps a root id to its child list, which the
 * picker fills as roots are tapped.
 */
package com.cysaria.health.common.widget.pickerview.laboratory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 科室的实体数据
 */

public class LaboratoryViewData {
    /**
     * 父级科室
     */
    private List<Laboratory> parentLaboratoryList;

    /**
     * 子级科室
     */
    private Map<Integer, List<Laboratory>> sublevelLaboratoryMap;

    /**
     * A null root list becomes an empty list, so getParentLaboratoryList never returns null.
     */
    public LaboratoryViewData(List<Laboratory> parentLaboratoryList) {
        this.parentLaboratoryList = parentLaboratoryList;
        sublevelLaboratoryMap = new HashMap<>();
        if (parentLaboratoryList == null) {
            this.parentLaboratoryList = new ArrayList<>();
        }
    }

    public List<Laboratory> getParentLaboratoryList() {
        return parentLaboratoryList;
    }

    /**
     * Returns the live map, so callers read and change the cache directly.
     */
    public Map<Integer, List<Laboratory>> getSublevelLaboratoryMap() {
        return sublevelLaboratoryMap;
    }

    /**
     * Replaces any list already stored for the same id.
     */
    public void saveSublevelLaboratoryList(int id, List<Laboratory> SublevelLaboratoryList) {
        sublevelLaboratoryMap.put(id, SublevelLaboratoryList);
    }
}
