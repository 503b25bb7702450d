/*
 * Pairs a DisputeProcessInfo record with a list item type, so a multi-type adapter that reads
 * getItemType() can show company staff rows and consignee rows in one list. Both fields start
 * unset, so itemType is 0 until setItemType is called.
 */
package com.quadavik.zebra.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selmedor.network.bean.response.DisputeProcessInfo;

import java.io.Serializable;

/**
 * 争议处理 公司多人处理实体类
 */

public class DisputeCompanyProcessInfo implements Serializable, MultiItemEntity {

    /**
     * 普通类型
     */
    public static final int NORMAL_TYPE = 1;
    /**
     * 收件人类型
     */
    public static final int CONSIGNEE_TYPE = 2;

    /**
     * item类型
     */
    private int itemType;

    /**
     * 公司人员实体类
     */
    private DisputeProcessInfo disputeProcessInfo;

    /**
     * Meant to receive NORMAL_TYPE (1) or CONSIGNEE_TYPE (2), but any int is stored unchecked.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public DisputeProcessInfo getDisputeProcessInfo() {
        return disputeProcessInfo;
    }

    public void setDisputeProcessInfo(DisputeProcessInfo disputeProcessInfo) {
        this.disputeProcessInfo = disputeProcessInfo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
