/*
 * Implements HttpManager on top of OkHttpUtils. asyncPost sends the update parameters as a JSON
 * POST and passes the raw response string, or only an error's message, to the caller's Callback.
 * download issues a GET that FileCallBack writes to destDir/fileName. It relays each start,
 * progress, error and completion event to the FileCallback unchanged, and it does no parsing or
 * retry itself.
 */
package com.quadavik.zebra.update.utils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.quadavik.zebra.update.HttpManager;
import com.quadavik.zebra.update.bean.UpdateAppParams;
import com.quadavik.zebra.utils.MLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;

/**
 * 检查更新及下载。
 */

public class UpdateAppHttpUtil implements HttpManager {
    private final static String TAG = UpdateAppHttpUtil.class.getSimpleName();

    @Override
    public void asyncPost(@NonNull String url, @NonNull UpdateAppParams params, @NonNull final Callback callBack) {
        // fastjson serializes the params bean into the request body, which is sent as
        // application/json with UTF-8.
        String jsonString = JSON.toJSONString(params);
        MLog.i(TAG, "url==" + url);
        MLog.i(TAG, "checkUpdate jsonString==" + jsonString);
        OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsonString)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        MLog.i(TAG, "onError()");
                        // Only the message is passed on, not the exception, so callers cannot
                        // inspect the cause.
                        callBack.onError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MLog.i(TAG, "response==" + response);
                        callBack.onResponse(response);
                    }
                });
    }

    @Override
    public void download(@NonNull String url, @NonNull String destDir, @NonNull String fileName, @NonNull final FileCallback fileCallback) {
        MLog.i(TAG, "download url==" + url);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(destDir, fileName) {
                    @Override
                    public void onBefore(Request request, int id) {
                        fileCallback.onBefore();
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // The progress value and total size are forwarded exactly as FileCallBack
                        // reports them.
                        fileCallback.onProgress(progress, total);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        fileCallback.onError(e.getMessage());
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        // The file handed on is the one FileCallBack wrote under destDir/fileName.
                        fileCallback.onResponse(file);
                    }
                });
    }
}
