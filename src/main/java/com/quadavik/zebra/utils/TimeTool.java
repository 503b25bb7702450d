package com.quadavik.zebra.utils;

import com.quadavik.zebra.constant.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text in the server's format, Constants.DATE_FORMAT_DETACH ("yyyy-MM-dd HH:mm:ss").
 */
public class TimeTool {

    private static final long HOUR_MILLIS = 60L * 60L * 1000L;

    private TimeTool() {
    }

    private static SimpleDateFormat format() {
        return new SimpleDateFormat(Constants.DATE_FORMAT_DETACH, Locale.getDefault());
    }

    /**
     * 当前时间
     */
    public static String getCurTimeString() {
        return format().format(new Date());
    }

    /**
     * 当前时间之前 hours 小时的时间，如 72 为三天前的此刻
     */
    public static String getOldTime(int hours) {
        return format().format(new Date(System.currentTimeMillis() - hours * HOUR_MILLIS));
    }

    /**
     * @return the time in milliseconds, or -1 when the text does not match the format
     */
    public static long string2Milliseconds(String time) {
        try {
            return format().parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }
}
