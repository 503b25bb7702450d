/*
 * Carries messages between native code and page script through a JSBridgeEngine. Outgoing data
 * from send or callJSFunction becomes a Message. If a callback is given, it is stored under a
 * generated id that travels with the message. Messages wait in startupMessageQueue until startup()
 * runs; after that each one is turned into a script call and run on the main thread.
 * flushMessageQueue pulls the page's pending messages. Replies finish a stored callback, and
 * requests go to the plugin named in them, together with a callback that queues the answer back.
 */
package com.quadavik.zebra.jsbridge.core;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JSBridge {

    /**
     * The %s receives the message JSON, escaped so that it can sit inside the single-quoted
     * argument.
     */
    private static final String JS_HANDLE_MESSAGE_FROM_JAVA = "WebViewJavascriptBridge._handleMessageFromObjC('%s');";

    /**
     * Script whose return value is the page's pending message list, which flushMessageQueue parses
     * with Message.toArrayList.
     */
    private static final String JS_FETCH_QUEUE_FROM_JAVA = "WebViewJavascriptBridge._fetchQueue();";

    private JSBridgeEngine engine;

    /**
     * Callbacks waiting for a page reply, keyed by the callbackId put on the outgoing message; an
     * entry is removed once its reply has been handled.
     */
    private Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    /**
     * Incremented for each message that carries a callback, so ids built from it differ within
     * this bridge even when the thread time repeats.
     */
    private long uniqueId = 0;
    /**
     * Non-null until startup() runs, and while non-null queueMessage appends here instead of
     * dispatching; after startup it stays null, so startup takes effect once.
     */
    private List<Message> startupMessageQueue = new ArrayList<>();

    /**
     * Bound to the main looper; used to run scripts and plugin handlers on the main thread.
     */
    private Handler mainHandler;

    public JSBridge(JSBridgeEngine engine) {
        this.engine = engine;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 发送数据给JS
     *
     * @param jsonData java obj/string
     */
    public final void send(String jsonData) {
        send(jsonData, null);
    }

    /**
     * 发送数据给JS
     *
     * @param jsonData         java obj/string
     * @param responseCallback 回调结果
     */
    public final void send(String jsonData, CallBackFunction responseCallback) {
        doSend(null, jsonData, responseCallback);
    }

    /**
     * 调用js方法
     *
     * @param handlerName      函数名
     * @param jsonData         java obj/string
     * @param responseCallback 回调
     */
    public final void callJSFunction(
            String handlerName,
            String jsonData,
            CallBackFunction responseCallback
    ) {
        doSend(handlerName, jsonData, responseCallback);
    }

    /**
     * Dispatches the held messages in the order they were queued, then drops the queue so later
     * messages go straight out; a second call does nothing.
     */
    public final void startup() {
        if (startupMessageQueue != null) {
            for (Message m : startupMessageQueue) {
                dispatchMessage(m);
            }
            startupMessageQueue = null;
        }
    }

    /**
     * Empty data or an empty handler name leaves that field unset. A callback gets an id such as
     * JAVA_CB_1_250 (counter 1, thread time 250 ms); without a callback no callbackId is set.
     */
    private void doSend(
            String handlerName,
            String jsonData,
            CallBackFunction responseCallback
    ) {
        Message m = new Message();
        if (!TextUtils.isEmpty(jsonData)) {
            m.setData(jsonData);
        }
        if (responseCallback != null) {
            String callbackStr = String.format("JAVA_CB_%s", ((++uniqueId) + "_" + SystemClock.currentThreadTimeMillis()));
            responseCallbacks.put(callbackStr, responseCallback);
            m.setCallbackId(callbackStr);
        }
        if (!TextUtils.isEmpty(handlerName)) {
            m.setHandlerName(handlerName);
        }
        queueMessage(m);
    }

    private void queueMessage(Message m) {
        if (startupMessageQueue != null) {
            startupMessageQueue.add(m);
        } else {
            dispatchMessage(m);
        }
    }

    /**
     * Off the main thread the call is posted to mainHandler, so the script is always executed on
     * the main thread.
     */
    private void dispatchMessage(Message m) {
        String messageJSON = m.toJson();
        // Backslashes not followed by u, t, r or n are doubled, quotes after a non-backslash
        // character and single quotes are escaped, so the JSON fits inside the single-quoted JS
        // call.
        final String javascriptCommand =
                String.format(
                        JS_HANDLE_MESSAGE_FROM_JAVA,
                        messageJSON.replaceAll("(\\\\)([^utrn])", "\\\\\\\\$1$2")
                                .replaceAll("(?<=[^\\\\])(\")", "\\\\\"")
                                .replace("'", "\\'")
                );
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            this.engine.executeJavascript(javascriptCommand, null);
        } else {
            mainHandler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            engine.executeJavascript(javascriptCommand, null);
                        }
                    });
        }
    }

    /**
     * Acts only when called on the main thread; from any other thread the call does nothing.
     */
    public void flushMessageQueue() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            engine.executeJavascript(JS_FETCH_QUEUE_FROM_JAVA, new JSBridgeEngine.ValueCallback<String>() {
                @Override
                public void onReceiveValue(String data) {
                    // deserializeMessage
                    List<Message> list;
                    try {
                        // A result that cannot be parsed is logged and the whole batch is dropped.
                        list = Message.toArrayList(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    if (list != null && list.size() != 0) {
                        for (int i = 0; i < list.size(); i++) {
                            final Message m = list.get(i);
                            // A responseId marks a reply to one of this bridge's sends. The stored
                            // callback runs with the reply data and is then removed from the map.
                            String responseId = m.getResponseId();
                            if (!TextUtils.isEmpty(responseId)) {
                                CallBackFunction function = responseCallbacks.get(responseId);
                                String responseData = m.getResponseData();
                                function.onCallBack(responseData);
                                responseCallbacks.remove(responseId);
                            } else {
                                CallBackFunction responseFunction = null;
                                // When the page supplied a callbackId, the plugin gets a callback
                                // that sends a new Message with that id as responseId through
                                // queueMessage; otherwise the plugin receives null.
                                final String callbackId = m.getCallbackId();
                                if (!TextUtils.isEmpty(callbackId)) {
                                    responseFunction = new CallBackFunction() {
                                        @Override
                                        public void onCallBack(String data) {
                                            Message responseMsg = new Message();
                                            responseMsg.setResponseId(callbackId);
                                            responseMsg.setResponseData(data);
                                            queueMessage(responseMsg);
                                        }
                                    };
                                }
                                // PluginManager.get returns the default plugin for null or
                                // unregistered names. The handler runs in a later main-thread
                                // turn, after this loop has gone through the rest of the list.
                                final Plugin plugin = PluginManager.get(m.getHandlerName());
                                if (plugin != null) {
                                    final CallBackFunction finalResponseFunction = responseFunction;
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            plugin.handler(engine, m.getData(), finalResponseFunction);
                                        }
                                    });
                                }
                            }
                        }
                    }
                }
            });
        }
    }

}
