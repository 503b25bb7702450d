/*
 * A plain bean with no logic: a JSON parser fills it through the setters, and a key missing from
 * the data leaves its field null because no field has an initializer.
 */
package com.quadavik.zebra.view.cityview.bean;

import java.util.List;

/**
 * A city in china_city_data.json: {"id": division code, "name", "districts": [...]}.
 */
public class CityBean {

    /**
     * 行政区划代码
     */
    private String id;
    /**
     * 名称
     */
    private String name;
    /**
     * 下属区县
     */
    private List<DistrictBean> districts;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, which is null when the data had no districts; callers test
     * for both null and empty.
     */
    public List<DistrictBean> getDistricts() {
        return districts;
    }

    public void setDistricts(List<DistrictBean> districts) {
        this.districts = districts;
    }
}
