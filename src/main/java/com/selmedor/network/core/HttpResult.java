package com.selmedor.network.core;

/**
 * Envelope of every server reply: {"code": int, "info": String, "data": T}. Code 200 is success;
 * any other code is a failure whose info is the message for the user.
 */
public class HttpResult<T> {

    public static final int SUCCESS_CODE = 200;

    private int code;
    private String info;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return code == SUCCESS_CODE;
    }
}
