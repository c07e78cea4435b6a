/*
 * Keeps small settings in one private preferences file named wenwen, the same one the tests clear
 * before each run. The file is fetched from the application on every call, so callers need no
 * Context. Both saveData and getData pick the typed accessor by the runtime class of the value.
 */
package com.bradevia.wandawenwen.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradevia.wandawenwen.application.WenWenApplication;

/**
 * App-wide key/value store. The type of the default value picks the getter: String, Boolean or Integer.
 */
public class SharedPreferencesHelper {
    private static final SharedPreferencesHelper instance = new SharedPreferencesHelper();

    public static SharedPreferencesHelper getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return WenWenApplication.getInstance().getSharedPreferences("wenwen", Context.MODE_PRIVATE);
    }

    public void saveData(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Any other type is stored as its toString, so a Long 5 can be read back only as the
            // String "5". A null value removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public Object getData(String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return preferences().getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return preferences().getInt(key, (Integer) defaultValue);
        }
        // A default that is neither Boolean nor Integer must be a String or null to pass this
        // cast.
        return preferences().getString(key, (String) defaultValue);
    }
}
