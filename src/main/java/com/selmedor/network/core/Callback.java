package com.selmedor.network.core;

/**
 * Result of one request: the unwrapped data on success, or the failure. Called on the main
 * thread.
 */
public interface Callback<T> {

    void onSuccess(T data);

    void onFailure(ResponseException e);
}
