/*
 * Describes a vehicle line with an id, a code, full and short display names, a string of line ids
 * and a cooperation flag. It is Serializable, and its fields are only Strings and a boolean, so
 * the whole object can be written with standard Java serialization.
 */
package com.selmedor.network.bean.response;

import java.io.Serializable;

public class CarLineInfo implements Serializable {
    private String id;
    //车班次
    private String carLineNo;
    //车班次中文
    private String lineCh;
    private String lineChShort;
    /**
     * lineIds is a single String, not a list, and the class does no splitting of it.
     */
    private String lineIds;
    /**
     * A primitive boolean, so it reads false until set.
     */
    private boolean cooperation;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCarLineNo() {
        return carLineNo;
    }

    public void setCarLineNo(String carLineNo) {
        this.carLineNo = carLineNo;
    }

    public String getLineCh() {
        return lineCh;
    }

    public void setLineCh(String lineCh) {
        this.lineCh = lineCh;
    }

    public String getLineChShort() {
        return lineChShort;
    }

    public void setLineChShort(String lineChShort) {
        this.lineChShort = lineChShort;
    }

    public String getLineIds() {
        return lineIds;
    }

    public void setLineIds(String lineIds) {
        this.lineIds = lineIds;
    }

    public boolean isCooperation() {
        return cooperation;
    }

    public void setCooperation(boolean cooperation) {
        this.cooperation = cooperation;
    }
}
