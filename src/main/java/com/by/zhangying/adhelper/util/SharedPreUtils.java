/*
 * Keeps the library's general settings in the private preferences file zy_sp, reached through one
 * shared instance built when its holder class is first initialized. Each call reopens the file
 * from ADHelper.getContext after AD.checkAndGetContext, so a context must be available first.
 * Getters return the given default, or null for strings, when a key is missing. Each setter
 * applies exactly one edit, and none of them is synchronized, so a read followed by a write from
 * two threads can interleave.
 */
package com.by.zhangying.adhelper.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.config.AD;

/**
 * The library's general shared preferences. Writes are applied in the background.
 */
public class SharedPreUtils {

    public static final String SP_NAME = "zy_sp";

    public static class SharedPreUtilsInstance {
        public final static SharedPreUtils INSTANCE = new SharedPreUtils();
    }

    public static SharedPreUtils getInstance() {
        return SharedPreUtilsInstance.INSTANCE;
    }

    private SharedPreUtils() {}

    public SharedPreferences getSharedPreferences() {
        AD.checkAndGetContext();
        return ADHelper.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getSharedPreferences().getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return getSharedPreferences().getInt(key, defValue);
    }

    public String getString(String key) {
        return getSharedPreferences().getString(key, null);
    }

    public void put(String key, boolean value) {
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        getSharedPreferences().edit().putInt(key, value).apply();
    }

    public void put(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    public void remove(String key) {
        getSharedPreferences().edit().remove(key).apply();
    }

    /**
     * Removes every key in zy_sp, including keys this class's callers did not write through it.
     */
    public void clear() {
        getSharedPreferences().edit().clear().apply();
    }
}
