/*
 * Holds the summary of one sheet: ids, a second sheet number, goods name, amount, weight, volume,
 * package and send type, all as stored values with plain accessors. It is the base of other sheet
 * items such as the back-ticket one. Two fields carry fastjson JSONField names, so their JSON keys
 * differ from their Java names, while the rest map by field name.
 */
package com.selmedor.network.bean.response;

import com.alibaba.fastjson.annotation.JSONField;

public class BaseSimplifySheetItem {
    private String sheetId;
    /**
     * sheetNo sits beside sheetId and the later newSheetNo, and no code here links or compares
     * them.
     */
    private String sheetNo;
    //扫描的单号
    private String newSheetNo;
    //货名
    @JSONField(name = "goodsNameSum")
    private String goodsName;
    //数量
    private int goodsAmountSum;
    //货重
    private double goodsWeightSum;
    //方数
    private double goodsVolumeSum;
    //包装
    @JSONField(name = "goodsPackageSum")
    private String goodsPackage;
    //送货类型
    private String sendType;

    public String getSheetId() {
        return sheetId;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    public String getSheetNo() {
        return sheetNo;
    }

    public void setSheetNo(String sheetNo) {
        this.sheetNo = sheetNo;
    }

    /**
     * newSheetNo is stored on its own; setting it leaves sheetNo unchanged.
     */
    public String getNewSheetNo() {
        return newSheetNo;
    }

    public void setNewSheetNo(String newSheetNo) {
        this.newSheetNo = newSheetNo;
    }

    /**
     * fastjson maps this field to the key goodsNameSum, so renaming the Java field does not change
     * the JSON key.
     */
    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * The amount is an int while weight and volume are doubles; nothing here adds values up, so
     * callers supply totals already summed.
     */
    public int getGoodsAmountSum() {
        return goodsAmountSum;
    }

    public void setGoodsAmountSum(int goodsAmountSum) {
        this.goodsAmountSum = goodsAmountSum;
    }

    public double getGoodsWeightSum() {
        return goodsWeightSum;
    }

    public void setGoodsWeightSum(double goodsWeightSum) {
        this.goodsWeightSum = goodsWeightSum;
    }

    public double getGoodsVolumeSum() {
        return goodsVolumeSum;
    }

    public void setGoodsVolumeSum(double goodsVolumeSum) {
        this.goodsVolumeSum = goodsVolumeSum;
    }

    /**
     * Like goodsName, this field is mapped by JSONField, here to the key goodsPackageSum.
     */
    public String getGoodsPackage() {
        return goodsPackage;
    }

    public void setGoodsPackage(String goodsPackage) {
        this.goodsPackage = goodsPackage;
    }

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }
}
