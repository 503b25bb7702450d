// Stand-in for okhttputils (com.zhy.http.okhttp), written for this project: only the members the
// app calls; the requests themselves are made by okhttp3.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What a request reports to. parseNetworkResponse runs on the network thread; every other method
 * is called on the main thread.
 */
public abstract class Callback<T> {

    /**
     * Before the request is sent.
     */
    public void onBefore(Request request, int id) {
    }

    /**
     * Download progress: progress from 0 to 1 of total bytes.
     */
    public void inProgress(float progress, long total, int id) {
    }

    /**
     * Turns a successful response into the result handed to onResponse.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
