package com.selmedor.network.core;

/**
 * Handle of a request in flight; cancelling it drops its callback.
 */
public interface Cancellable {

    void cancel();
}
