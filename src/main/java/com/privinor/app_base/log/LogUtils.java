/*
 * Debug logging under the one tag app_base, which the tests read back.
 */
package com.privinor.app_base.log;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "app_base";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
