/*
 * Holds one row of a dispute list. The row has the dispute's identity, its type and relation, its
 * current and next process steps, the party responsible, who raised it, who last acted and where,
 * and a nested copy of the original sheet data. Every scalar is a String, including the enum-like
 * and date fields, so values pass through exactly as they arrive. The class is Serializable, so it
 * can go through Java serialization as long as the nested OriginDisputeMessageInfo can too.
 */
package com.selmedor.network.bean.response;

import java.io.Serializable;

/**
 * A dispute in the dispute lists, with its current and next process step and the original sheet data.
 */
public class DisputeItemInfo implements Serializable {

    private String id;
    private String sheetNo;
    /**
     * The fields ending in Enums hold enum values as plain strings. Any value at all is kept
     * without validation, so comparisons must be by string and must allow for null or unknown
     * values.
     */
    private String disputeTypeEnums;
    private String disputeEnterpriseRelationEnums;
    /**
     * The current step and its check type are stored separately from the next step below, so the
     * two can be shown or tested apart.
     */
    private String disputeProcessTypeEnums;
    private String disputeProcessCheckTypeEnums;
    /**
     * Together with nextOperator and nextOperateId, this says what step comes next and who is to
     * act on it. The person is held both as a display name and as an id.
     */
    private String nextDisputeProcessTypeEnums;
    private String nextOperator;
    private String nextOperateId;
    /**
     * The responsible party is a trio of id, name and type. Like the other fields, dutyType is a
     * free string, not a Java enum.
     */
    private String dutyId;
    private String dutyName;
    private String dutyType;
    /**
     * Who raised the dispute is kept as a name and a department, with no id, so it can be shown
     * but not linked.
     */
    private String initiateName;
    private String initiateDepartment;
    private String createdBy;
    /**
     * Dates are plain strings that are never parsed here. Sorting or comparing them works only if
     * the server sends a format that sorts correctly as text.
     */
    private String createdDate;
    private String operateDate;
    /**
     * The branch, user and franchisee of the last operation are kept as names only.
     */
    private String operateBranchName;
    private String operateUserName;
    private String operateFranchiseeName;
    /**
     * Typed as the nested subclass, which adds no fields, so its data has the same shape as a
     * process step's message and can be shown with the same code. It is null until set.
     */
    private OriginDisputeMessageInfo originDisputeMessageDTO;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSheetNo() {
        return sheetNo;
    }

    public void setSheetNo(String sheetNo) {
        this.sheetNo = sheetNo;
    }

    public String getDisputeTypeEnums() {
        return disputeTypeEnums;
    }

    public void setDisputeTypeEnums(String disputeTypeEnums) {
        this.disputeTypeEnums = disputeTypeEnums;
    }

    public String getDisputeEnterpriseRelationEnums() {
        return disputeEnterpriseRelationEnums;
    }

    public void setDisputeEnterpriseRelationEnums(String disputeEnterpriseRelationEnums) {
        this.disputeEnterpriseRelationEnums = disputeEnterpriseRelationEnums;
    }

    public String getDisputeProcessTypeEnums() {
        return disputeProcessTypeEnums;
    }

    public void setDisputeProcessTypeEnums(String disputeProcessTypeEnums) {
        this.disputeProcessTypeEnums = disputeProcessTypeEnums;
    }

    public String getDisputeProcessCheckTypeEnums() {
        return disputeProcessCheckTypeEnums;
    }

    public void setDisputeProcessCheckTypeEnums(String disputeProcessCheckTypeEnums) {
        this.disputeProcessCheckTypeEnums = disputeProcessCheckTypeEnums;
    }

    public String getNextDisputeProcessTypeEnums() {
        return nextDisputeProcessTypeEnums;
    }

    public void setNextDisputeProcessTypeEnums(String nextDisputeProcessTypeEnums) {
        this.nextDisputeProcessTypeEnums = nextDisputeProcessTypeEnums;
    }

    public String getNextOperator() {
        return nextOperator;
    }

    public void setNextOperator(String nextOperator) {
        this.nextOperator = nextOperator;
    }

    public String getNextOperateId() {
        return nextOperateId;
    }

    public void setNextOperateId(String nextOperateId) {
        this.nextOperateId = nextOperateId;
    }

    public String getDutyId() {
        return dutyId;
    }

    public void setDutyId(String dutyId) {
        this.dutyId = dutyId;
    }

    public String getDutyName() {
        return dutyName;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    public String getDutyType() {
        return dutyType;
    }

    public void setDutyType(String dutyType) {
        this.dutyType = dutyType;
    }

    public String getInitiateName() {
        return initiateName;
    }

    public void setInitiateName(String initiateName) {
        this.initiateName = initiateName;
    }

    public String getInitiateDepartment() {
        return initiateDepartment;
    }

    public void setInitiateDepartment(String initiateDepartment) {
        this.initiateDepartment = initiateDepartment;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getOperateDate() {
        return operateDate;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public String getOperateBranchName() {
        return operateBranchName;
    }

    public void setOperateBranchName(String operateBranchName) {
        this.operateBranchName = operateBranchName;
    }

    public String getOperateUserName() {
        return operateUserName;
    }

    public void setOperateUserName(String operateUserName) {
        this.operateUserName = operateUserName;
    }

    public String getOperateFranchiseeName() {
        return operateFranchiseeName;
    }

    public void setOperateFranchiseeName(String operateFranchiseeName) {
        this.operateFranchiseeName = operateFranchiseeName;
    }

    public OriginDisputeMessageInfo getOriginDisputeMessageDTO() {
        return originDisputeMessageDTO;
    }

    public void setOriginDisputeMessageDTO(OriginDisputeMessageInfo originDisputeMessageDTO) {
        this.originDisputeMessageDTO = originDisputeMessageDTO;
    }

    /**
     * The dispute's original sheet data, shown beside each handling step: the same fields as a
     * step's {@link DisputeProcessInfo.DisputeMessageInfo}.
     */
    public static class OriginDisputeMessageInfo extends DisputeProcessInfo.DisputeMessageInfo {
    }
}
