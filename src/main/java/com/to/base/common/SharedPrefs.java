/*
 * Wraps private named SharedPreferences obtained from AppContext. forName caches each instance
 * under its name through a soft reference, fetches it again once the reference is cleared, and
 * returns a new wrapper on every call. The commit methods write synchronously and report success;
 * the apply methods queue the write and return at once.
 */
package com.to.base.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.to.base.AppContext;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences 工具
 */
public class SharedPrefs {
    /**
     * Soft references may be cleared under memory pressure; forName then fetches the preferences
     * again and replaces the entry.
     */
    private static Map<String, SoftReference<SharedPreferences>> cache = new HashMap<>();

    private SharedPreferences prefs;

    private SharedPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static SharedPrefs forName(String name) {
        SharedPreferences prefs = null;
        if (cache.containsKey(name)) {
            prefs = cache.get(name).get();
        }
        if (null == prefs) {
            prefs = AppContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
            cache.put(name, new SoftReference<>(prefs));
        }
        return new SharedPrefs(prefs);
    }

    public SharedPreferences.Editor edit() {
        return this.prefs.edit();
    }

    public void clear() {
        this.edit().clear().commit();
    }

    public boolean commitString(String key, String value) {
        return this.edit().putString(key, value).commit();
    }

    public void applyLong(String key, long value) {
        this.edit().putLong(key, value).apply();
    }

    public void applyString(String key, String value) {
        this.edit().putString(key, value).apply();
    }

    public boolean commitInt(String key, int value) {
        return this.edit().putInt(key, value).commit();
    }

    public void applyInt(String key, int value) {
        this.edit().putInt(key, value).apply();
    }

    public boolean commitBoolean(String key, boolean value) {
        return this.edit().putBoolean(key, value).commit();
    }

    public void applyBoolean(String key, boolean value) {
        this.edit().putBoolean(key, value).apply();
    }

    /**
     * A missing key reads as null.
     */
    public String getString(String key) {
        return this.prefs.getString(key, null);
    }

    public String getStringOrDefault(String key, String defaultValue) {
        return this.prefs.getString(key, defaultValue);
    }

    /**
     * A missing key reads as -1; use getIntOrDefault for another fallback.
     */
    public int getInt(String key) {
        return this.prefs.getInt(key, -1);
    }

    public int getIntOrDefault(String key, int defaultValue) {
        return this.prefs.getInt(key, defaultValue);
    }

    public long getLong(String key) {
        return this.prefs.getLong(key, -1L);
    }

    public boolean getBoolean(String key) {
        return this.prefs.getBoolean(key, false);
    }

    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        return this.prefs.getBoolean(key, defaultValue);
    }
}
