package com.quadavik.zebra.ui.webcontainer;

import static com.quadavik.zebra.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quadavik.zebra.R;

import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Acts as the H5 page inside a WebViewH5Activity, through the bridge's own protocol: it queues
 * messages and signals them with the wvjbscheme URL that XWebViewClient intercepts, answers the
 * _fetchQueue() that follows, and reads what Java sends with _handleMessageFromObjC('...') as the
 * page's script does (the JS string literal, then the JSON).
 */
class H5Page {

    static final String INJECTED = "WebViewJavascriptBridge.js.txt";
    private static final String FROM_JAVA = "WebViewJavascriptBridge._handleMessageFromObjC('";
    private static final String FETCH = "WebViewJavascriptBridge._fetchQueue();";

    final WebViewH5Activity activity;
    final WebView webView;
    final RecordingWebView shadow;
    private final JSONArray sendQueue = new JSONArray();
    private int uniqueId = 1;

    H5Page(WebViewH5Activity activity) {
        this.activity = activity;
        this.webView = activity.findViewById(R.id.webview);
        this.shadow = Shadow.extract(webView);
    }

    String url() {
        return shadow.getLastLoadedUrl();
    }

    /** The WebView reports the page loaded; the app injects the bridge script and starts the bridge. */
    void load() {
        shadow.getWebViewClient().onPageStarted(webView, url(), null);
        shadow.getWebViewClient().onPageFinished(webView, url());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** callHandler(name, data, callback): returns the callback id the answer will carry. */
    String call(String handlerName, String data) {
        String callbackId = "JS_CB_" + (uniqueId++);
        queue(handlerName, data, callbackId);
        return callbackId;
    }

    /** Queues a message as callHandler does (no callback when callbackId is null). */
    void queue(String handlerName, String data, String callbackId) {
        JSONObject message = new JSONObject(true);
        message.put("handlerName", handlerName);
        if (data != null) message.put("data", data);
        if (callbackId != null) message.put("callbackId", callbackId);
        sendQueue.add(message);
    }

    /** Signals the queue as the page's iframe does, and hands over the queue when Java fetches it. */
    void flush() {
        int before = shadow.scripts.size();
        boolean consumed = shadow.getWebViewClient().shouldOverrideUrlLoading(webView,
                request("wvjbscheme://__WVJB_QUEUE_MESSAGE__"));
        assertTrue(consumed);
        waitFor(() -> shadow.scripts.lastIndexOf(FETCH) >= before);
        int at = shadow.scripts.lastIndexOf(FETCH);
        // evaluateJavascript hands back the script's value as JSON: here the queue's JSON text
        String queueText = sendQueue.toJSONString();
        sendQueue.clear();
        shadow.callbacks.get(at).onReceiveValue(JSON.toJSONString(queueText));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** call + flush, then waits for the answer to that call. */
    String ask(String handlerName, String data) {
        String id = call(handlerName, data);
        flush();
        return answer(id);
    }

    /** Waits for the answer with responseId id and returns its responseData. */
    String answer(String id) {
        List<JSONObject> found = new ArrayList<>();
        waitFor(() -> {
            for (JSONObject m : received()) {
                if (id.equals(m.getString("responseId"))) found.add(m);
            }
            return !found.isEmpty();
        });
        return found.get(0).getString("responseData");
    }

    /** Every message Java has sent the page so far. */
    List<JSONObject> received() {
        List<JSONObject> out = new ArrayList<>();
        for (String script : shadow.scripts) {
            if (script.startsWith(FROM_JAVA)) out.add(parseMessage(script));
        }
        return out;
    }

    /** The handler calls (handlerName set) Java sent, e.g. scanEvent. */
    List<JSONObject> calls(String handlerName) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : received()) {
            if (handlerName.equals(m.getString("handlerName"))) out.add(m);
        }
        return out;
    }

    /** Reads the single-quoted JS string argument as the JS engine does, then JSON.parse. */
    static JSONObject parseMessage(String script) {
        StringBuilder text = new StringBuilder();
        int i = FROM_JAVA.length();
        while (true) {
            char c = script.charAt(i++);
            if (c == '\'') break;
            if (c != '\\') {
                text.append(c);
                continue;
            }
            char e = script.charAt(i++);
            switch (e) {
                case 'n': text.append('\n'); break;
                case 'r': text.append('\r'); break;
                case 't': text.append('\t'); break;
                case 'b': text.append('\b'); break;
                case 'f': text.append('\f'); break;
                case 'v': text.append('\u000b'); break;
                case '0': text.append('\0'); break;
                case 'u':
                    text.append((char) Integer.parseInt(script.substring(i, i + 4), 16));
                    i += 4;
                    break;
                case 'x':
                    text.append((char) Integer.parseInt(script.substring(i, i + 2), 16));
                    i += 2;
                    break;
                default: text.append(e);
            }
        }
        // anything after the literal but the call's end is a syntax error in the page
        assertEquals(");", script.substring(i));
        // the page's script escapes raw control characters again before JSON.parse
        StringBuilder json = new StringBuilder();
        for (int k = 0; k < text.length(); k++) {
            char c = text.charAt(k);
            if (c < 0x20) json.append(String.format("\\u%04x", (int) c));
            else json.append(c);
        }
        return JSON.parseObject(json.toString());
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
