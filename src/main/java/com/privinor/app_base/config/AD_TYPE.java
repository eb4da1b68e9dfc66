/*
 * Banner kinds handed to showBannerAd; the base manager logs the name.
 */
package com.privinor.app_base.config;

public enum AD_TYPE {
    NATIVE_BANNER,
    NATIVE_BIG
}
