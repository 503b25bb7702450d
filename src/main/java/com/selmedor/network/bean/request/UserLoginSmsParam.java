/*
 * Holds the fields of an SMS-code login request as plain strings, each with a getter and setter.
 * Nothing is checked or defaulted, so every field stays null until it is set.
 */
package com.selmedor.network.bean.request;

/**
 * SMS code login body.
 */
public class UserLoginSmsParam {

    private String mobile;
    /**
     * The code is kept as text rather than a number, so leading zeros survive.
     */
    private String verifyCode;
    private String clientId;
    private String clientType;
    private String version;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
