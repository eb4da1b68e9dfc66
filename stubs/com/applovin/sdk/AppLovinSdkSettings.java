/*
 * Stand-in for AppLovin's SDK settings: no user identifier is set in this app.
 */
package com.applovin.sdk;

public class AppLovinSdkSettings {
    private String userIdentifier;

    public String getUserIdentifier() {
        return userIdentifier;
    }
}
