/*
 * Splash screen that runs the base class's splash-ad step, then immediately goes to the main
 * activity.
 */
package com.gallefen.activity;

import com.privinor.app_base.activity.SplashActivityBase;

public class SplashActivity extends SplashActivityBase {

    @Override
    protected void fetchSplashAd() {
        super.fetchSplashAd();
        goMainActivity();
    }
}
