/*
 * Wraps the app's default SharedPreferences with typed reads and writes. Writes go through apply,
 * so they show in memory at once and reach disk later.
 */
package com.alnerel.batterymonitor;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Settings store over the default SharedPreferences. getString returns "" for a missing key.
 */
public class TinyDB {
    private SharedPreferences mPreferences;

    public TinyDB(Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getString(String key) {
        // A missing key and a stored empty string both read as "", so callers cannot tell them
        // apart.
        return mPreferences.getString(key, "");
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public void putString(String key, String value) {
        // A read right after this, through the same preferences, already sees the new value even
        // though the disk write may still be pending.
        mPreferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }
}
