/*
 * Stand-in for the Adjust SDK (an attribution service out of reach here; its SDK also needs a
 * native library that does not load on the JVM). Each call logs, under the tag "Adjust", what the
 * SDK would send. With no server, a purchase is never verified.
 */
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    private static final String TAG = "Adjust";

    public static void initSdk(AdjustConfig config) {
        Log.i(TAG, "initSdk " + config);
    }

    public static void trackEvent(AdjustEvent event) {
        Log.i(TAG, "trackEvent " + event);
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        Log.i(TAG, "trackAdRevenue " + adRevenue);
    }

    public static void verifyAndTrackPlayStorePurchase(AdjustEvent event, OnPurchaseVerificationFinishedListener listener) {
        Log.i(TAG, "verifyAndTrackPlayStorePurchase " + event);
        listener.onVerificationFinished(new AdjustPurchaseVerificationResult("not_verified", 102, "no verification server"));
    }
}
