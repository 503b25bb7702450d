/*
 * Five string properties with no defaults or checks; any field not set stays null.
 */
package com.selmedor.network.bean.request;

/**
 * Password login body; password is already encrypted.
 */
public class UserLoginPwdParam {

    private String loginId;
    /**
     * Holds whatever the caller stores; nothing in this class encrypts or changes it.
     */
    private String password;
    private String clientId;
    private String clientType;
    /**
     * Kept as text exactly as set; no format is imposed here.
     */
    private String version;

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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
