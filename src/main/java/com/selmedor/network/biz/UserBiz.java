/*
 * Wraps the login, user-info, token-refresh, password-reset and SMS-code requests over one
 * Retrofit proxy, in a class visible only inside its package. Login and reset methods build their
 * own request objects, passing passwords through Utils.encryptPwd and stamping fixed client
 * fields. They then enqueue the Call via CallHandle and return its Cancellable. The other methods
 * forward their argument directly to the proxy.
 */
package com.selmedor.network.biz;

import com.selmedor.network.bean.request.RefreshTokenParam;
import com.selmedor.network.bean.request.ResetPwdParam;
import com.selmedor.network.bean.request.UserLoginPwdParam;
import com.selmedor.network.bean.request.UserLoginSmsParam;
import com.selmedor.network.bean.response.TokenInfo;
import com.selmedor.network.bean.response.UserInfo;
import com.selmedor.network.core.CallHandle;
import com.selmedor.network.core.Callback;
import com.selmedor.network.core.Cancellable;
import com.selmedor.network.core.HttpResult;
import com.selmedor.network.core.HttpService;
import com.selmedor.network.core.Utils;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Package-private, like its methods, so only code in com.selmedor.network.biz can call these.
 */
class UserBiz {
    /**
     * Built at class initialization; if HttpService fails there, no method of the class can be
     * used.
     */
    private static final UserApi API = HttpService.getInstance().createApi(UserApi.class);

    /**
     * 密码登录
     *
     * @param loginId  登录id
     * @param password 密码
     * @param callback 回调
     */
    static Cancellable loginPwd(String loginId, String password, String version, Callback<TokenInfo> callback) {
        UserLoginPwdParam userLoginPwdParam = new UserLoginPwdParam();
        userLoginPwdParam.setLoginId(loginId);
        // The password is passed through Utils.encryptPwd before it is placed in the body, so the
        // request never carries the caller's raw string.
        userLoginPwdParam.setPassword(Utils.encryptPwd(password));
        // Client id and client type are fixed literals and cannot be changed by the caller;
        // loginSms sends the same two values.
        userLoginPwdParam.setClientId("union-web");
        userLoginPwdParam.setClientType("ANDROID");
        // The version gains a "v" prefix, e.g. "2.3.1" becomes "v2.3.1"; String.format turns a
        // null version into "vnull".
        userLoginPwdParam.setVersion(String.format("v%s", version));
        return CallHandle.enqueue(API.loginPwd(userLoginPwdParam), callback);
    }

    /**
     * 短信登录
     *
     * @param mobile     电话号码
     * @param verifyCode 验证码
     * @param callback   回调
     */
    static Cancellable loginSms(String mobile, String verifyCode, String version, Callback<TokenInfo> callback) {
        UserLoginSmsParam userLoginSmsParam = new UserLoginSmsParam();
        userLoginSmsParam.setMobile(mobile);
        // Unlike loginPwd, the verification code is sent as given, without passing through
        // encryptPwd.
        userLoginSmsParam.setVerifyCode(verifyCode);
        userLoginSmsParam.setClientId("union-web");
        userLoginSmsParam.setClientType("ANDROID");
        userLoginSmsParam.setVersion(String.format("v%s", version));
        return CallHandle.enqueue(API.loginSms(userLoginSmsParam), callback);
    }

    /**
     * 登录用户信息
     *
     * @param callback 回调
     */
    static Cancellable getUserInfo(Callback<UserInfo> callback) {
        return CallHandle.enqueue(API.getUserInfo(), callback);
    }

    /**
     * 刷新token
     *
     * @param callback 回调
     */
    static Cancellable refreshToken(RefreshTokenParam refreshTokenParam, Callback<TokenInfo> callback) {
        // The caller supplies the complete RefreshTokenParam, and the reply is a new TokenInfo,
        // the same type the logins return.
        return CallHandle.enqueue(API.refreshToken(refreshTokenParam), callback);
    }

    /**
     * 重置密码
     *
     * @param mobile     电话号码
     * @param verifyCode 验证码
     * @param pwd1       第一次密码
     * @param pwd2       第二次密码
     * @param callback   回调
     */
    static Cancellable resetPwd(String mobile, String verifyCode, String pwd1, String pwd2, Callback<String> callback) {
        ResetPwdParam resetPwdParam = new ResetPwdParam();
        resetPwdParam.setMobile(mobile);
        resetPwdParam.setVerifyCode(verifyCode);
        // Each password is passed separately through encryptPwd, so both values in the body are in
        // the form that function produces.
        resetPwdParam.setPassword1(Utils.encryptPwd(pwd1));
        resetPwdParam.setPassword2(Utils.encryptPwd(pwd2));
        return CallHandle.enqueue(API.resetPwd(resetPwdParam), callback);
    }

    /**
     * 获取验证码
     *
     * @param mobile   电话号码
     * @param type     类型
     * @param callback 回调
     */
    static Cancellable getSmsCode(String mobile, int type, Callback<String> callback) {
        // Both values become URL path segments, e.g. type 1 gives user/sendMsg/<mobile>/1.
        // Retrofit URL-encodes the mobile value and rejects a null one.
        return CallHandle.enqueue(API.getSmsCode(mobile, type), callback);
    }

    /**
     * The login and token paths live under login/, and the user paths under user/.
     */
    private interface UserApi {

        // 密码登录
        @POST("login/loginPwd")
        Call<HttpResult<TokenInfo>> loginPwd(@Body UserLoginPwdParam userLoginPwdParam);

        // 短信登录
        @POST("login/loginSms")
        Call<HttpResult<TokenInfo>> loginSms(@Body UserLoginSmsParam userLoginSmsParam);

        // 登录用户信息
        @GET("user/getUserInfo")
        Call<HttpResult<UserInfo>> getUserInfo();

        // 刷新token
        @POST("login/refreshToken")
        Call<HttpResult<TokenInfo>> refreshToken(@Body RefreshTokenParam refreshTokenParam);

        // 重置密码，不用验证旧密码
        @POST("user/resetPwd")
        Call<HttpResult<String>> resetPwd(@Body ResetPwdParam resetPwdParam);

        // 发送短信验证码
        @GET("user/sendMsg/{mobile}/{type}")
        Call<HttpResult<String>> getSmsCode(@Path("mobile") String mobile, @Path("type") int type);
    }
}
