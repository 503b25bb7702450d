package com.quadavik.zebra.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences access without a Context at the call site. BaseApplication calls init once;
 * getInstance() opens the app's default file and getInstance(name) the file of that name.
 */
public class SharedPrefUtils {

    private static final String DEFAULT_NAME = "zebra_config";

    private static Context sContext;

    private final SharedPreferences mPreferences;

    private SharedPrefUtils(String name) {
        mPreferences = sContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Keeps the application context for every later getInstance call.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static SharedPrefUtils getInstance() {
        return new SharedPrefUtils(DEFAULT_NAME);
    }

    public static SharedPrefUtils getInstance(String name) {
        return new SharedPrefUtils(name);
    }

    /**
     * @return the stored value, or "" when there is none
     */
    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    /**
     * A null value removes the key.
     */
    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * @return the stored value, or 0 when there is none
     */
    public int getInt(String key) {
        return mPreferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    /**
     * @return the stored value, or 0 when there is none
     */
    public long getLong(String key) {
        return mPreferences.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }
}
