/*
 * A plain bean with no logic, filled through its setters by JSON parsing; every field stays null
 * when its key is absent, because nothing sets a default.
 */
package com.quadavik.zebra.view.cityview.bean;

import java.util.List;

/**
 * A province in china_city_data.json: {"id": division code, "name", "cities": [...]}.
 */
public class ProvinceBean {

    /**
     * 行政区划代码
     */
    private String id;
    /**
     * 名称
     */
    private String name;
    /**
     * 下属城市
     */
    private List<CityBean> cities;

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
     * Returns the stored list itself, null when the data held no cities, so callers check for null
     * as well as empty.
     */
    public List<CityBean> getCities() {
        return cities;
    }

    public void setCities(List<CityBean> cities) {
        this.cities = cities;
    }
}
