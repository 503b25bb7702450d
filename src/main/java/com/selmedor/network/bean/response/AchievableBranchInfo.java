/*
 * Describes one branch: its id, short name and number, its province, city and district, and the
 * enterprise that owns it. Every field is a String, so the whole object can go through Java
 * serialization as it stands. Every field starts as null, and a getter returns whatever was last
 * set, unchanged.
 */
package com.selmedor.network.bean.response;

import java.io.Serializable;

/**
 * A reachable branch with its region codes and owning enterprise.
 */
public class AchievableBranchInfo implements Serializable {

    private String id;
    private String abbreviationName;
    private String branchNo;
    /**
     * Each region level is held twice, as a code and as a display name. The bean keeps each pair
     * independent, so setting one never updates the other, and a reply may fill one without the
     * other.
     */
    private String provinceCode;
    private String province;
    private String cityCode;
    private String city;
    private String districtCode;
    private String district;
    /**
     * The owner is kept only as an id string; the enterprise itself is not part of this bean.
     */
    private String enterpriseOwnerId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAbbreviationName() {
        return abbreviationName;
    }

    public void setAbbreviationName(String abbreviationName) {
        this.abbreviationName = abbreviationName;
    }

    public String getBranchNo() {
        return branchNo;
    }

    public void setBranchNo(String branchNo) {
        this.branchNo = branchNo;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getEnterpriseOwnerId() {
        return enterpriseOwnerId;
    }

    public void setEnterpriseOwnerId(String enterpriseOwnerId) {
        this.enterpriseOwnerId = enterpriseOwnerId;
    }
}
