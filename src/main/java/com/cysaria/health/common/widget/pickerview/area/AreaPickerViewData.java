/*
 * Caches the picker's area lists: the root list given at construction, plus city and county lists
 * keyed by their parent's code, filled as the view first visits each parent.
 */
package com.cysaria.health.common.widget.pickerview.area;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaPickerViewData {

    private List<Area> provinceAreaList;
    private Map<Integer, List<Area>> cityAreaMap;
    private Map<Integer, List<Area>> countyAreaMap;

    public AreaPickerViewData(List<Area> provinceAreaList) {
        this.provinceAreaList = provinceAreaList;
        cityAreaMap = new HashMap<>();
        countyAreaMap = new HashMap<>();
        // A null root list becomes empty, so callers get an empty list rather than null.
        if (provinceAreaList == null)
            this.provinceAreaList = new ArrayList<>();
    }

    /**
     * Returns the map itself, not a copy, so entries saved later show through it.
     */
    public Map<Integer, List<Area>> getCityAreaMap() {
        return cityAreaMap;
    }

    public Map<Integer, List<Area>> getCountyAreaMap() {
        return countyAreaMap;
    }

    public List<Area> getProvinceAreaList() {
        return provinceAreaList;
    }

    public void saveCityAreaList(int provinceCode, List<Area> areaList) {
        cityAreaMap.put(provinceCode, areaList);
    }

    public void saveCounyAreaList(int cityCode, List<Area> areaList) {
        countyAreaMap.put(cityCode, areaList);
    }
}
