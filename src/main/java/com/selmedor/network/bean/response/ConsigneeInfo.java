/*
 * Holds one customer's contact, identity and address fields, all as strings. It is Serializable,
 * so it can go through Java serialization, and every field is a String that starts as null. No
 * field is checked or normalised, and a getter returns exactly what was last set.
 */
package com.selmedor.network.bean.response;

import java.io.Serializable;

/**
 * A sender or receiver customer; monthlyPayNum is set for monthly-account customers.
 */
public class ConsigneeInfo implements Serializable {

    private String name;
    private String phone;
    /**
     * Kept as text, so letters and leading zeros survive.
     */
    private String idCard;
    private String company;
    /**
     * Province, city and area are names only, with no codes, unlike AchievableBranchInfo, which
     * pairs each region with a code. The address field holds the rest of the address.
     */
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * Null unless set. The class comment ties a value here to monthly-account customers, so this
     * is the field to test for that case, and it needs checks for both null and empty.
     */
    private String monthlyPayNum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMonthlyPayNum() {
        return monthlyPayNum;
    }

    public void setMonthlyPayNum(String monthlyPayNum) {
        this.monthlyPayNum = monthlyPayNum;
    }
}
