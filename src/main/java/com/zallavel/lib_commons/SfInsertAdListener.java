package com.zallavel.lib_commons;

/**
 * 插屏监听: the load and display callbacks come to the listener given to initInsertAd, which also
 * gets onFailed when a shown ad fails to display; showInsertAd's gets onFailed when none is ready.
 */
public interface SfInsertAdListener {
    void onAdLoaded();

    void onAdDisplayed();

    void onAdHidden();

    void onAdClicked();

    void onAdLoadFailed();

    void onFailed(String message);
}
