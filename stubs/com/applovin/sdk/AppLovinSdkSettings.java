/*
 * Stand-in for AppLovin's SDK settings: this app sets no user identifier.
 */
package com.applovin.sdk;

public class AppLovinSdkSettings {
    public String getUserIdentifier() {
        return null;
    }
}
