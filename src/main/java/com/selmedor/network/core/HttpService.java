/*
 * Builds, once per process, the single Retrofit that the API interfaces are created from. Each
 * outgoing request passes through an interceptor that reads the current TokenInfo from UserCenter
 * at send time, so a login or logout takes effect on the next request without rebuilding anything.
 * Replies are parsed by fastjson and their callbacks posted to a main-looper Handler, which is the
 * thread CallHandle's callbacks run on.
 */
package com.selmedor.network.core;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.quadavik.zebra.BuildConfig;
import com.selmedor.network.bean.response.TokenInfo;
import com.selmedor.network.biz.UserCenter;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * The one Retrofit of the app: base URL from BuildConfig, fastjson bodies, the stored token in the
 * token/appToken headers of every request, and callbacks on the main thread.
 */
public class HttpService {

    private static final String HEADER_TOKEN = "token";
    private static final String HEADER_APP_TOKEN = "appToken";

    /**
     * volatile lets the double-checked init in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile HttpService instance;

    private final Retrofit retrofit;

    private HttpService() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        // Read per request rather than captured at construction; a null TokenInfo,
                        // or a null part of it, just leaves that header off.
                        TokenInfo tokenInfo = UserCenter.getInstance().tokenInfo();
                        if (tokenInfo != null) {
                            if (tokenInfo.getToken() != null) {
                                // header() replaces any value of the same name already on the
                                // request.
                                builder.header(HEADER_TOKEN, tokenInfo.getToken());
                            }
                            if (tokenInfo.getAppToken() != null) {
                                builder.header(HEADER_APP_TOKEN, tokenInfo.getAppToken());
                            }
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(BuildConfig.BASE_URL)
                .client(client)
                .addConverterFactory(new Retrofit2ConverterFactory())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Posting rather than running inline moves every Retrofit callback off
                        // OkHttp's threads.
                        mainHandler.post(command);
                    }
                })
                .build();
    }

    public static HttpService getInstance() {
        // The unsynchronized first check skips the lock once the instance exists; the second check
        // stops two racing threads from both building one.
        if (instance == null) {
            synchronized (HttpService.class) {
                if (instance == null) {
                    instance = new HttpService();
                }
            }
        }
        return instance;
    }

    public <T> T createApi(Class<T> service) {
        return retrofit.create(service);
    }
}
