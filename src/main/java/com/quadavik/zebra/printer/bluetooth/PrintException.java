package com.quadavik.zebra.printer.bluetooth;

/**
 * A printing failure whose message is shown to the user as is.
 */
public class PrintException extends Exception {

    public PrintException(String message) {
        super(message);
    }

    public PrintException(String message, Throwable cause) {
        super(message, cause);
    }
}
