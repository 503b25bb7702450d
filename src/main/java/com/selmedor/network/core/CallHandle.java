/*
 * Bridges a Retrofit call whose body is the HttpResult envelope to the app's two-method Callback,
 * and returns a Cancellable that cancels that same call. A reply reaches onSuccess only when the
 * HTTP status is successful, the body parsed and the envelope code is the success code. Every
 * other reply, and any transport failure, becomes a ResponseException. Once the call is cancelled,
 * neither path calls back.
 */
package com.selmedor.network.core;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Runs a Retrofit call and unwraps its {@link HttpResult}: the data of a success code goes to
 * {@link Callback#onSuccess}, anything else to {@link Callback#onFailure}.
 */
public class CallHandle {

    private CallHandle() {
    }

    public static <T> Cancellable enqueue(final Call<HttpResult<T>> call, final Callback<T> callback) {
        call.enqueue(new retrofit2.Callback<HttpResult<T>>() {
            @Override
            public void onResponse(Call<HttpResult<T>> call, Response<HttpResult<T>> response) {
                // A cancel that comes after the reply was already queued for delivery still drops
                // it here.
                if (call.isCanceled()) {
                    return;
                }
                HttpResult<T> result = response.body();
                // An error status or an empty body carries only the HTTP status, e.g. a 500 reply
                // gives code 500 with null info.
                if (!response.isSuccessful() || result == null) {
                    callback.onFailure(new ResponseException(response.code(), null));
                } else if (result.isSuccess()) {
                    callback.onSuccess(result.getData());
                } else {
                    callback.onFailure(new ResponseException(result.getCode(), result.getInfo()));
                }
            }

            @Override
            public void onFailure(Call<HttpResult<T>> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                // No reply arrived, so CODE_NETWORK is used with the throwable kept as cause.
                callback.onFailure(new ResponseException(ResponseException.CODE_NETWORK, null, t));
            }
        });
        return new Cancellable() {
            @Override
            public void cancel() {
                call.cancel();
            }
        };
    }
}
