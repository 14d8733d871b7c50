/*
 * Reads and writes strings in one private SharedPreferences file named "BidmadSDK". It is opened
 * from the application context, so an instance holds no activity.
 */
package com.prilatec.sdk.userinfo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored strings, kept in its own SharedPreferences file.
 */
public class SPUtil {
    private final SharedPreferences sp;

    public SPUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("BidmadSDK", Context.MODE_PRIVATE);
    }

    public String getData(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void setData(String key, String value) {
        // apply() writes to disk in the background, but getData sees the new value at once.
        sp.edit().putString(key, value).apply();
    }
}
