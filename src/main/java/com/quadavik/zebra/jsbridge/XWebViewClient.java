/*
 * Lets a WebView talk to native code through JSBridge: after each page load it injects a bridge
 * script from assets and starts the bridge. When the page navigates to the wvjbscheme scheme with
 * the queue marker, it asks the bridge to flush queued messages. Such navigations are consumed and
 * never loaded, and script runs go through executeJavascript, which moves onto the WebView's
 * thread.
 */
package com.quadavik.zebra.jsbridge;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quadavik.zebra.jsbridge.core.JSBridge;
import com.quadavik.zebra.jsbridge.core.JSBridgeEngine;

import java.io.IOException;
import java.io.InputStream;

public class XWebViewClient extends WebViewClient implements JSBridgeEngine {

    /**
     * Navigations whose URL starts with this prefix are bridge signals, not page loads.
     */
    private static final String kCustomProtocolScheme = "wvjbscheme";
    private static final String kQueueHasMessage = "__WVJB_QUEUE_MESSAGE__";

    private WebView webView;
    private JSBridge bridge;

    public XWebViewClient(WebView webView) {
        this.webView = webView;
        bridge = new JSBridge(this);
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // Returning true cancels every URL with this scheme, even one without the marker, so the
        // page never leaves.
        if (url.startsWith(kCustomProtocolScheme)) {
            if (url.indexOf(kQueueHasMessage) > 0) {
                getJSBridge().flushMessageQueue();
            }
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    /**
     * Pre-API-24 path with the same logic as the request overload above.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith(kCustomProtocolScheme)) {
            if (url.indexOf(kQueueHasMessage) > 0) {
                getJSBridge().flushMessageQueue();
            }
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs on every finished load because a new page no longer has the previously injected
        // script.
        initEngine();
    }

    @Override
    public void executeJavascript(final String script, final ValueCallback<String> callback) {
        // Posted because evaluateJavascript must run on the WebView's thread; the callback may be
        // null.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, new android.webkit.ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (callback != null) {
                            callback.onReceiveValue(value);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void initEngine() {
        String js = null;
        try {
            InputStream is = webView.getContext().getAssets().open("WebViewJavascriptBridge.js.txt");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            js = new String(buffer);
        } catch(IOException ex) {
            ex.printStackTrace();
        }
        // An IOException leaves js null, so a missing or empty asset ends in NullPointerException
        // instead of a page with no bridge.
        if (js == null || js.isEmpty()) {
            throw new NullPointerException("js == null");
        }
        // The script is only queued by the post, so when called from onPageFinished it is
        // evaluated after startup() has returned.
        executeJavascript(js, null);
        getJSBridge().startup();
    }

    @Override
    public JSBridge getJSBridge() {
        return this.bridge;
    }

    @Override
    public Context getContext() {
        return webView.getContext();
    }

}
