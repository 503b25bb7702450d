/*
 * Login presenter that forwards password login, SMS-code login and code requests to the UserCenter
 * singleton, and reports each outcome to a LoginView. Callbacks check isViewAvailable first, so
 * results are dropped once detachView has run or the activity is finishing. On failure, the
 * exception's info and a fallback message go through StringUtils.checkStr before reaching the
 * view.
 */
package com.quadavik.zebra.ui.login;

import com.quadavik.zebra.base.BaseActivity;
import com.quadavik.zebra.utils.StringUtils;
import com.selmedor.network.biz.UserCenter;
import com.selmedor.network.core.ResponseException;

public class LoginImpl {
    private static final String TAG = LoginImpl.class.getSimpleName();
    private LoginView mView;

    public LoginImpl(LoginView view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    /**
     * The view must be a BaseActivity, because of this cast.
     */
    private boolean isViewAvailable() {
        return mView != null && !((BaseActivity) mView).isFinishing();
    }

    /**
     * 密码登录
     *
     * @param phoneNumber 手机号
     * @param password    密码
     */
    public void loginByPw(String phoneNumber, String password,String clientVersion) {
        // clientVersion is the app version name that LoginActivity reads at start-up.
        UserCenter.getInstance().loginPwd(phoneNumber, password, clientVersion, new UserCenter.Callback() {
            @Override
            public void onSuccess() {
                if (isViewAvailable()) {
                    mView.loginResult(true, null);
                }
            }

            @Override
            public void onFailure(ResponseException ex) {
                if (isViewAvailable()) {
                    mView.loginResult(false, StringUtils.checkStr(ex.getInfo(), "连接服务器异常，请重试！"));
                }
            }
        });
    }

    /**
     * @param phone 手机号
     * @param type  短信类型  1 ： 发送登录验证码
     */
    public void getVerifyCode(String phone, int type) {
        // Both outcomes go to validateCodeResult; LoginActivity starts its resend countdown only
        // on success.
        UserCenter.getInstance().getSmsCode(phone, type, new UserCenter.Callback() {
            @Override
            public void onSuccess() {
                if (isViewAvailable()) {
                    mView.validateCodeResult(true, null);
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                if (isViewAvailable()) {
                    mView.validateCodeResult(false, StringUtils.checkStr(e.getInfo(), "连接服务器异常，请重试！"));
                }
            }
        });
    }

    /**
     * Same flow as loginByPw, with the code sent in place of a password. Both report through
     * loginResult, with a null reason on success.
     */
    public void loginBySms(String phone, String verifyCode, String clientVersion) {
        UserCenter.getInstance().loginSms(phone, verifyCode, clientVersion, new UserCenter.Callback() {
            @Override
            public void onSuccess() {
                if (isViewAvailable()) {
                    mView.loginResult(true, null);
                }
            }

            @Override
            public void onFailure(ResponseException e) {
                if (isViewAvailable()) {
                    mView.loginResult(false, StringUtils.checkStr(e.getInfo(), "连接服务器异常，请重试！"));
                }
            }
        });
    }
}
