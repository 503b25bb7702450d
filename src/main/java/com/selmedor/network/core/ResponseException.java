package com.selmedor.network.core;

/**
 * A failed request: the server's code and message, or the HTTP status / no code with a null info
 * when the server could not be reached or answered badly.
 */
public class ResponseException extends Exception {

    /**
     * Code used when the request failed before any reply arrived.
     */
    public static final int CODE_NETWORK = -1;

    private final int code;
    private final String info;

    public ResponseException(int code, String info) {
        super(info);
        this.code = code;
        this.info = info;
    }

    public ResponseException(int code, String info, Throwable cause) {
        super(info, cause);
        this.code = code;
        this.info = info;
    }

    public int getCode() {
        return code;
    }

    /**
     * @return the server's message, or null when there is none
     */
    public String getInfo() {
        return info;
    }
}
