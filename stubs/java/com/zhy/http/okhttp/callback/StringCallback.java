// Stand-in for okhttputils (com.zhy.http.okhttp), written for this project: only the members the
// app calls; the requests themselves are made by okhttp3.
package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Hands the response body to onResponse as a string.
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }
}
