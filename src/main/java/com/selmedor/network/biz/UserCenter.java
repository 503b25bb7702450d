package com.selmedor.network.biz;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.selmedor.network.bean.response.TokenInfo;
import com.selmedor.network.bean.response.UserInfo;
import com.selmedor.network.core.ResponseException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The logged-in session: logs in through UserBiz, keeps the token and the current user, and
 * stores both in the app's own preferences so the login survives a restart. The token is written
 * with Java serialization (TokenInfo encrypts itself) as Base64 text, the user as JSON.
 */
public class UserCenter {

    private static final String PREFS_NAME = "user_center";
    private static final String KEY_TOKEN_INFO = "token_info";
    private static final String KEY_USER_INFO = "user_info";

    private static volatile UserCenter instance;
    private static Context appContext;

    private volatile TokenInfo tokenInfo;
    private volatile UserInfo userInfo;

    /**
     * Result of a UserCenter request, which carries no data: read {@link #tokenInfo()} or
     * {@link #userInfo()} afterwards.
     */
    public interface Callback {
        void onSuccess();

        void onFailure(ResponseException e);
    }

    private UserCenter() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            tokenInfo = readToken(prefs.getString(KEY_TOKEN_INFO, null));
            String user = prefs.getString(KEY_USER_INFO, null);
            if (user != null) {
                userInfo = JSON.parseObject(user, UserInfo.class);
            }
        }
    }

    /**
     * Keeps the application context for the stored session and loads that session; call from the
     * Application's onCreate.
     */
    public static void init(Context context) {
        synchronized (UserCenter.class) {
            appContext = context.getApplicationContext();
            instance = new UserCenter();
        }
    }

    public static UserCenter getInstance() {
        if (instance == null) {
            synchronized (UserCenter.class) {
                if (instance == null) {
                    instance = new UserCenter();
                }
            }
        }
        return instance;
    }

    /**
     * @return whether a token is stored
     */
    public boolean isLogin() {
        return tokenInfo != null && tokenInfo.getToken() != null && tokenInfo.getToken().length() > 0;
    }

    public void loginPwd(String phone, String pwd, String clientVersion, final Callback callback) {
        UserBiz.loginPwd(phone, pwd, clientVersion, new LoginCallback(callback));
    }

    public void loginSms(String phone, String code, String clientVersion, final Callback callback) {
        UserBiz.loginSms(phone, code, clientVersion, new LoginCallback(callback));
    }

    public void getSmsCode(String phone, int type, final Callback callback) {
        UserBiz.getSmsCode(phone, type, new com.selmedor.network.core.Callback<String>() {
            @Override
            public void onSuccess(String data) {
                callback.onSuccess();
            }

            @Override
            public void onFailure(ResponseException e) {
                callback.onFailure(e);
            }
        });
    }

    /**
     * Fetches the current user and keeps it; {@link #userInfo()} returns it afterwards.
     */
    public void getUserInfo(final Callback callback) {
        UserBiz.getUserInfo(new com.selmedor.network.core.Callback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                saveUserInfo(data);
                callback.onSuccess();
            }

            @Override
            public void onFailure(ResponseException e) {
                callback.onFailure(e);
            }
        });
    }

    public UserInfo userInfo() {
        return userInfo;
    }

    public TokenInfo tokenInfo() {
        return tokenInfo;
    }

    public void saveTokenInfo(TokenInfo info) {
        tokenInfo = info;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(KEY_TOKEN_INFO, writeToken(info)).apply();
        }
    }

    /**
     * Logs out: forgets the token and the user, in memory and in storage.
     */
    public void eraseTokenInfo() {
        tokenInfo = null;
        userInfo = null;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().remove(KEY_TOKEN_INFO).remove(KEY_USER_INFO).apply();
        }
    }

    private void saveUserInfo(UserInfo info) {
        userInfo = info;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            if (info == null) {
                prefs.edit().remove(KEY_USER_INFO).apply();
            } else {
                prefs.edit().putString(KEY_USER_INFO, JSON.toJSONString(info)).apply();
            }
        }
    }

    private static SharedPreferences prefs() {
        return appContext == null ? null : appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String writeToken(TokenInfo info) {
        if (info == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(info);
            out.close();
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    private static TokenInfo readToken(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            try {
                return (TokenInfo) in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Stores the token of a new login, dropping the previous session's user, before reporting
     * success.
     */
    private class LoginCallback implements com.selmedor.network.core.Callback<TokenInfo> {
        private final Callback callback;

        LoginCallback(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(TokenInfo data) {
            saveUserInfo(null);
            saveTokenInfo(data);
            callback.onSuccess();
        }

        @Override
        public void onFailure(ResponseException e) {
            callback.onFailure(e);
        }
    }
}
