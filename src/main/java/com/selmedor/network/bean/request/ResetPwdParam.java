/*
 * Four string properties with no logic; the class never compares the two passwords or changes any
 * value.
 */
package com.selmedor.network.bean.request;

/**
 * Password reset body; both passwords are already encrypted.
 */
public class ResetPwdParam {

    private String mobile;
    private String verifyCode;
    /**
     * password1 and password2 are stored separately and not compared here, so any match check is
     * the caller's job.
     */
    private String password1;
    private String password2;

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

    public String getPassword1() {
        return password1;
    }

    public void setPassword1(String password1) {
        this.password1 = password1;
    }

    public String getPassword2() {
        return password2;
    }

    public void setPassword2(String password2) {
        this.password2 = password2;
    }
}
