/*
 * Key-value strings kept across sessions in the app's SharedPreferences. initSdk must run once
 * before the first get or set.
 */
package com.zallavel.lib_commons;

import android.content.Context;
import android.content.SharedPreferences;

public class DataCache {
    private static DataCache mInstance;
    private SharedPreferences preferences;

    public static synchronized DataCache getInstance() {
        if (mInstance == null) {
            mInstance = new DataCache();
        }
        return mInstance;
    }

    public void initSdk(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("DataCache", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
