/*
 * Base of the ad manager: keeps the activity and offers the hooks the game's ad messages reach.
 */
package com.privinor.app_base.ad;

import android.app.Activity;

import com.privinor.app_base.config.AD_TYPE;
import com.privinor.app_base.log.LogUtils;

import org.json.JSONObject;

/**
 * Default ad manager: showVideoAd, showInsertAd and the lifecycle hooks do nothing, the banner
 * pair only logs under the app_base tag, and subclasses override what their platform supports.
 */
public class GameAdBase {
    /**
     * Null until init runs; init ignores its JSON argument and only keeps the activity.
     */
    protected Activity mActivity;

    public void init(Activity activity, JSONObject jsonObject) {
        mActivity = activity;
    }

    public void showVideoAd() {
    }

    public void showInsertAd(JSONObject data) {
    }

    public void showBannerAd(AD_TYPE adType) {
        LogUtils.d("showBannerAd: no banner on this platform " + adType);
    }

    public void hideBannerAd() {
        LogUtils.d("hideBannerAd: no banner on this platform");
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
