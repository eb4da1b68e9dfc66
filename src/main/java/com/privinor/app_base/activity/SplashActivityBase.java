/*
 * Launcher activity of the bridge: onCreate runs the splash-ad step, and goMainActivity opens the
 * activity that declares the GAME action in the manifest, with the launch's extras (a notification's
 * data among them), then closes the splash.
 */
package com.privinor.app_base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.privinor.app_base.log.LogUtils;

public class SplashActivityBase extends Activity {
    public static final String ACTION_GAME = "com.privinor.app_base.action.GAME";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fetchSplashAd();
    }

    /**
     * The splash-ad step. This build carries no splash ad, so there is nothing to fetch.
     */
    protected void fetchSplashAd() {
        LogUtils.d("fetchSplashAd: no splash ad");
    }

    protected void goMainActivity() {
        startActivity(new Intent(ACTION_GAME).setPackage(getPackageName()).putExtras(getIntent()));
        finish();
    }
}
