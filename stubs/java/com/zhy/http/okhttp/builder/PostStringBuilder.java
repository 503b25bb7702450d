// Stand-in for okhttputils (com.zhy.http.okhttp), written for this project: only the members the
// app calls; the requests themselves are made by okhttp3.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds a POST request whose body is the given string.
 */
public class PostStringBuilder {

    private String url;
    private MediaType mediaType;
    private String content;

    public PostStringBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(new Request.Builder().url(url).post(RequestBody.create(mediaType, content)).build());
    }
}
