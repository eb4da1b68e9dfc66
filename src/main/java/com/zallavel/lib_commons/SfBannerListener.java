/*
 * Banner callbacks: loaded, failed with a message, or closed.
 */
package com.zallavel.lib_commons;

public interface SfBannerListener {
    void onBannerLoaded();

    void onBannerFailed(String message);

    void onBannerClosed();
}
