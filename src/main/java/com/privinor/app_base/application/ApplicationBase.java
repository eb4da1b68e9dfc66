/*
 * Application of the bridge: fills the data the game queries (version name, device id), then
 * runs the initAdSdk hook for the subclass to set up its SDKs.
 */
package com.privinor.app_base.application;

import android.app.Application;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.privinor.app_base.manager.GalleFenDataSdk;

public class ApplicationBase extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            GalleFenDataSdk.configHeader.version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        GalleFenDataSdk.openId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        initAdSdk();
    }

    protected void initAdSdk() {
    }
}
