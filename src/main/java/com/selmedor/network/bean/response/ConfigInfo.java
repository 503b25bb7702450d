/*
 * Holds one configuration record: an id, an automatic-waybill flag, a message code, the owning
 * organization's id and level, and a default payment type. Each value is only stored and returned.
 */
package com.selmedor.network.bean.response;

public class ConfigInfo {
    /**
     * id and belongId are long, so they read 0 rather than null until set, and waybillCodeAuto
     * reads false.
     */
    private long id;
    //是否自动生成运单号
    private boolean waybillCodeAuto;
    //短信编码
    private String shortMsgCode;
    //所属机构ID
    private long belongId;
    //所属机构等级
    private String belongType;
    //默认支付方式
    private String payType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isWaybillCodeAuto() {
        return waybillCodeAuto;
    }

    public void setWaybillCodeAuto(boolean waybillCodeAuto) {
        this.waybillCodeAuto = waybillCodeAuto;
    }

    public String getShortMsgCode() {
        return shortMsgCode;
    }

    public void setShortMsgCode(String shortMsgCode) {
        this.shortMsgCode = shortMsgCode;
    }

    public long getBelongId() {
        return belongId;
    }

    public void setBelongId(long belongId) {
        this.belongId = belongId;
    }

    public String getBelongType() {
        return belongType;
    }

    public void setBelongType(String belongType) {
        this.belongType = belongType;
    }

    /**
     * payType and belongType are plain Strings, so any value is kept without checking against a
     * fixed set.
     */
    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
