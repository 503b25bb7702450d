package com.quadavik.zebra.bean;

/**
 * One changed field of a waybill change request, the value of the auditDescription map
 * {field: {label, oldValue, newValue}}. The values are text as sent: plain text, a numeric code or
 * a JSON array.
 */
public class AuditDescriptInfo {

    private String label;
    private String oldValue;
    private String newValue;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getOldValue() {
        return oldValue;
    }

    public void setOldValue(String oldValue) {
        this.oldValue = oldValue;
    }

    public String getNewValue() {
        return newValue;
    }

    public void setNewValue(String newValue) {
        this.newValue = newValue;
    }
}
