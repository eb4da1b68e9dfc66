/*
 * Stand-in for AppLovin's event service: logs the event it would send.
 */
package com.applovin.sdk;

import android.util.Log;

import java.util.Map;

public class AppLovinEventService {
    public void trackEvent(String event, Map<String, String> parameters) {
        Log.i("AppLovinSdk", "trackEvent " + event + " " + parameters);
    }
}
