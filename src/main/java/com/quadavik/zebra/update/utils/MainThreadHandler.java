/*
 * An Executor that runs each Runnable later on the main thread, by posting it to a Handler bound
 * to the main Looper. get() builds a new instance on every call.
 */
package com.quadavik.zebra.update.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadHandler implements Executor {
    private final Handler handler;

    public static MainThreadHandler get() {
        return new MainThreadHandler();
    }

    public MainThreadHandler() {
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
