package com.selmedor.network.bean.response;

/**
 * A dispute type that may be raised on a sheet: type value, display name and enterprise relation.
 */
public class DisputeOptionsInfo {

    private String value;
    private String name;
    private String enterpriseRelation;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnterpriseRelation() {
        return enterpriseRelation;
    }

    public void setEnterpriseRelation(String enterpriseRelation) {
        this.enterpriseRelation = enterpriseRelation;
    }
}
