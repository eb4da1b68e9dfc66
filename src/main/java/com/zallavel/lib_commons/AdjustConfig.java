/*
 * Adjust settings: the app token, the purchase event token, and the switch that lets ad revenue
 * go to Adjust.
 */
package com.zallavel.lib_commons;

public class AdjustConfig {
    public String appToken;
    public String purchase;
    public boolean IsNativeSendAdjust;
}
