package com.obvalin.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's key-value store: one SharedPreferences file; strings, numbers and booleans as they are,
 * other objects as JSON.
 */
public class Prefs {
    private static final String FILE = "obvalin_prefs";
    private final SharedPreferences preferences;

    private Prefs(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static Prefs with(Context context) {
        return new Prefs(context);
    }

    public <T> void save(String key, T value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) editor.remove(key);
        else if (value instanceof String) editor.putString(key, (String) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else editor.putString(key, new Gson().toJson(value));
        editor.apply();
    }

    public String getString(String key, String defaultValue) {
        Object value = preferences.getAll().get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }

    public int getInt(String key, int defaultValue) {
        Object value = preferences.getAll().get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        Object value = preferences.getAll().get(key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = preferences.getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public <T> T getObject(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        return json == null ? null : new Gson().fromJson(json, type);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
