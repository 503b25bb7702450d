package com.quadavik.zebra.view.cityview.bean;

/**
 * A district (county) in china_city_data.json: {"id": division code, "name"}.
 */
public class DistrictBean {

    /**
     * 行政区划代码
     */
    private String id;
    /**
     * 名称
     */
    private String name;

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
}
