package com.zallavel.lib_commons;

/**
 * 插屏监听: the load callbacks come to the listener given to initInsertAd, onFailed to the one
 * given to showInsertAd.
 */
public interface SfInsertAdListener {
    void onAdLoaded();

    void onAdDisplayed();

    void onAdHidden();

    void onAdClicked();

    void onAdLoadFailed();

    void onFailed(String message);
}
