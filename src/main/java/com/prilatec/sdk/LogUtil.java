package com.prilatec.sdk;

import android.util.Log;

/**
 * The SDK's log: writes to the Android log under Common.LOG_NAME while debugging is on.
 */
public class LogUtil {
    public static void write_Log(String tag, String msg) {
        if (Common.isDEBUG()) {
            Log.i(Common.LOG_NAME, tag + " : " + msg);
        }
    }
}
