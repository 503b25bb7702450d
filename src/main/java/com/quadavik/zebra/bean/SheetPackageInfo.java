package com.quadavik.zebra.bean;

/**
 * One package kind of a waybill, an entry of the goodsPackageSum JSON array [{name, num}]: the
 * package name and how many of it.
 */
public class SheetPackageInfo {

    private String name;
    private int num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
