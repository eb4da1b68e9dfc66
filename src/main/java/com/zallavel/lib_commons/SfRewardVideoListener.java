/*
 * Rewarded video callbacks: load, show, reward or skip, failure message, and revenue text.
 */
package com.zallavel.lib_commons;

/**
 * 激励视频监听
 */
public interface SfRewardVideoListener {
    void onVideoAdLoaded();

    void onVideoAdShow();

    void onVideoAdReward();

    void onVideoAdSkip();

    void onVideoAdFailed(String message);

    void onGetRevenue(String message);
}
