/*
 * Base of the pay manager: keeps the activity and offers the pay hook and the lifecycle hooks.
 */
package com.privinor.app_base.ad;

import android.app.Activity;

import org.json.JSONObject;

public class GamePayBase {
    protected Activity mActivity;

    public void init(Activity activity, JSONObject jsonObject) {
        mActivity = activity;
    }

    public void doPay(Activity activity, JSONObject data) {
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
