/*
 * Tells whether the user is likely in mainland China. With no look-up service the IP cannot be
 * placed, so the device's own signals decide: SIM or network country "cn", or a China time zone.
 */
package com.zallavel.ggMax;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.TimeZone;

public class ChineseUserChecker {
    public interface OnCheckResultListener {
        void onResult(boolean isChinese);
    }

    private final Activity activity;

    public ChineseUserChecker(Activity activity) {
        this.activity = activity;
    }

    public void checkWithIp(String ip, OnCheckResultListener listener) {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        boolean chinaSim = tm != null && ("cn".equalsIgnoreCase(tm.getSimCountryIso()) || "cn".equalsIgnoreCase(tm.getNetworkCountryIso()));
        String zone = TimeZone.getDefault().getID();
        boolean chinaZone = zone.equals("Asia/Shanghai") || zone.equals("Asia/Chongqing") || zone.equals("Asia/Urumqi");
        listener.onResult(chinaSim || chinaZone);
    }
}
