package com.quadavik.zebra.jsbridge.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One bridge message between Java and the page's WebViewJavascriptBridge. As JSON it has the keys
 * handlerName, data, callbackId (a call) or responseId, responseData (an answer); unset keys are
 * left out.
 */
public class Message {

    private static final String HANDLER_NAME = "handlerName";
    private static final String DATA = "data";
    private static final String CALLBACK_ID = "callbackId";
    private static final String RESPONSE_ID = "responseId";
    private static final String RESPONSE_DATA = "responseData";

    private String handlerName;
    private String data;
    private String callbackId;
    private String responseId;
    private String responseData;

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    /**
     * JSON object of the fields that are set
     */
    public String toJson() {
        JSONObject object = new JSONObject(true);
        put(object, HANDLER_NAME, handlerName);
        put(object, DATA, data);
        put(object, CALLBACK_ID, callbackId);
        put(object, RESPONSE_ID, responseId);
        put(object, RESPONSE_DATA, responseData);
        return object.toJSONString();
    }

    private static void put(JSONObject object, String key, String value) {
        if (value != null) {
            object.put(key, value);
        }
    }

    /**
     * Reads the result of WebViewJavascriptBridge._fetchQueue() as handed back by
     * evaluateJavascript. The script returns the queue as JSON text, which evaluateJavascript hands
     * back JSON-quoted (e.g. "\"[{\\\"handlerName\\\":\\\"scan\\\"}]\""), so a quoted string is
     * unquoted first; a bare array is read as is. "null" or an empty value gives an empty list.
     * A data or responseData value that is an object or array is kept as its JSON text.
     */
    public static List<Message> toArrayList(String jsonStr) {
        List<Message> list = new ArrayList<>();
        if (jsonStr == null || jsonStr.isEmpty()) {
            return list;
        }
        Object parsed = JSON.parse(jsonStr);
        if (parsed instanceof String) {
            String text = (String) parsed;
            parsed = text.isEmpty() ? null : JSON.parse(text);
        }
        if (!(parsed instanceof JSONArray)) {
            return list;
        }
        JSONArray array = (JSONArray) parsed;
        for (int i = 0; i < array.size(); i++) {
            JSONObject object = array.getJSONObject(i);
            if (object == null) {
                continue;
            }
            Message m = new Message();
            m.setHandlerName(object.getString(HANDLER_NAME));
            m.setData(object.getString(DATA));
            m.setCallbackId(object.getString(CALLBACK_ID));
            m.setResponseId(object.getString(RESPONSE_ID));
            m.setResponseData(object.getString(RESPONSE_DATA));
            list.add(m);
        }
        return list;
    }
}
