/*
 * The game's activity: starts GameSdkManager, lets the game's messages from JsbApi.JsToJava reach
 * it, and forwards the lifecycle to it.
 */
package com.gallefen.activity;

import android.app.Activity;
import android.os.Bundle;

import com.gallefen.manager.GameSdkManager;
import com.privinor.app_base.jni.JsbApi;
import com.zallavel.lib_commons.DataCache;

/**
 * Runs DataCache.initSdk before GameSdkManager.init, so the shared preferences are open before any
 * later get or set; every lifecycle callback calls super first, then forwards to the
 * GameSdkManager singleton.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataCache.getInstance().initSdk(this);
        GameSdkManager.getInstance().init(this);
        // A static handler: each JSON text the game sends through JsToJava goes to sendSdkNotice,
        // and a recreated activity's onCreate assigns it again, replacing this one.
        JsbApi.callBackHandler = value -> GameSdkManager.getInstance().sendSdkNotice(value);
    }

    @Override
    protected void onStart() {
        super.onStart();
        GameSdkManager.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameSdkManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GameSdkManager.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GameSdkManager.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GameSdkManager.getInstance().onDestroy();
    }
}
