// Stand-in for okhttputils (com.zhy.http.okhttp), written for this project: only the members the
// app calls; the requests themselves are made by okhttp3.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import okhttp3.OkHttpClient;

/**
 * Entry point for building requests; they run on one shared OkHttpClient and report to their
 * callback on the main thread.
 */
public class OkHttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private OkHttpUtils() {
    }

    /**
     * A POST whose body is a string of a given media type.
     */
    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }

    /**
     * Runs the task on the main thread, after what is already queued there.
     */
    public static void runOnMainThread(Runnable task) {
        MAIN_HANDLER.post(task);
    }
}
