package com.privinor.app_base.utils;

import android.content.Context;
import android.os.Vibrator;

public class Utils {
    /**
     * The app's string resource named key, or null when the app has no string of that name.
     */
    public static String getStringBykey(Context context, String key) {
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    public static void Vibrate(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }
}
