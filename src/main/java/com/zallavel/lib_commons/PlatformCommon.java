/*
 * Contract that each platform-specific implementation fulfils: SDK setup, banner, interstitial,
 * rewarded video, float icon and native ads, app lifecycle, login and analytics events.
 * PlatformManager loads one implementation by class name through reflection and calls it through
 * its static methods, so every implementing class needs a public no-argument constructor. Most
 * methods take an Activity, which PlatformManager fills from its stored static activity. Ad
 * results come back through the Sf listener interfaces rather than return values, since every
 * method here returns void.
 */
package com.zallavel.lib_commons;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import java.util.Map;

/**
 * 平台广告接口
 */
public interface PlatformCommon {

    /**
     * The listener reports onSucceed, or onFailed with a message; isDebug is passed separately
     * from the isDebug field of config.
     */
    void initSDK(SfAdConfig config, Activity activity, SfSdkInitListener sdkInitListener, boolean isDebug);

    /**
     * Takes the Application rather than an Activity and reports through SfAdInitListener, whose
     * onClose callback PlatformManager does not forward.
     */
    void initDanJiSdk(Application application, SfAdConfig config, SfAdInitListener listener);


    /**
     * 初始化banner
     *
     * @param bannerId
     * @param top
     * @param isBottom
     * @param width
     * @param height
     * @param x
     * @param y
     * @param activity
     * @param bannerListener
     */
    void initBanner(String bannerId, boolean top, boolean isBottom, Integer width, Integer height, float x, float y, Activity activity, SfBannerListener bannerListener);

    /**
     * 加载并显示 banner
     */
    void loadBanner(Activity activity);

    /**
     * 展示已经加载的 banner
     */
    void showExistBanner();

    /**
     * 隐藏 banner
     */
    void hideBanner();

    /**
     * 销毁广告
     */
    void destroyAd();

    /**
     * 初始化插屏
     *
     * @param width
     * @param height
     * @param activity
     */
    void initInsertAd(float width, float height, Activity activity, SfInsertAdListener sfInsertAdListener);

    /**
     * 展示插屏
     *
     * @param activity
     * @param insertId           插屏id
     * @param sfInsertAdListener
     */
    void showInsertAd(Activity activity, String insertId, SfInsertAdListener sfInsertAdListener);


    /**
     * 初始化激励视频
     *
     * @param currentActivity
     * @param videoWidth
     * @param videoHeight
     * @param skipBtn
     * @param adCallBack      监听
     */
    void initVideoAd(Activity currentActivity, float videoWidth, float videoHeight, boolean skipBtn, SfRewardVideoListener adCallBack);


    /**
     * 展示激励视频
     *
     * @param activity
     * @param rewardId     激励视频id
     * @param adCallBack   监听
     */
    void showVideoAd(Activity activity, String rewardId, SfRewardVideoListener adCallBack);


    /**
     * 请求权限
     *
     * @param activity
     */
    void requestPermission(Activity activity);

    /**
     * 登录
     */
    void Login(Context context);

    /**
     * 离开
     */
    void onDestory(Activity activity);

    /**
     * 跳转休闲专题
     */
    void jumpLeisureSubject();

    /**
     * 获取防沉迷
     */
    void GetVerifiedInfo();

    /**
     * 退出游戏提示
     */
    void exit(Activity activity);


    /**
     * 初始化浮标广告
     *
     * @param activity
     */
    void initFloatIconAd(Activity activity, String bannerId);

    /**
     * @param activity
     * @param rightMargin
     * @param bottomMargin
     */
    void showFloatIconAd(Activity activity, String bannerId, int rightMargin, int bottomMargin);

    /**
     * 隐藏
     */
    public void hideFloatIconAd(String bannerId);

    /**
     * 初始化原生模板广告
     *
     * @param activity
     * @param NativeId
     * @param viewGroup
     */
    void initNative(Activity activity, String NativeId, ViewGroup viewGroup);

    /**
     * 展示原生模板
     *
     * @param activity
     */
    void showNative(Activity activity, SfAdInitListener listener);

    /**
     * 隐藏原生模板
     *
     * @param activity
     */
    void hideNative(Activity activity);

    /**
     * 展示插屏原生模板
     *
     * @param activity
     */
    void showInterNative(Activity activity, SfAdInitListener listener);

    /**
     * 隐藏插屏原生模板
     *
     * @param activity
     */
    void hideInterNative(Activity activity);


    /**
     * 切换到后台
     *
     * @param activity
     */
    void onPause(Activity activity);

    /**
     * 切换到前台
     *
     * @param activity
     */
    void onResume(Activity activity);

    /**
     * 终止
     *
     * @param application
     */
    void onTerminate(Application application);

    /**
     * Adjust事件
     *
     * @param eventName
     */
    void AdjustEvent(final String eventName);


    /**
     * firebase事件
     *
     * @param eventName
     */
    void FireBaseEvent(final String eventName);

    /**
     * Overload that sends a value along with the event name.
     */
    void FireBaseEvent(final String eventName, final String value);

    /**
     * Takes the same name and value pair as the two-argument FireBaseEvent, for debug logging.
     */
    void DeBugLog(final String eventName, final String value);

    //评论评分
    void score(Activity activity);

    /**
     * Takes only a Context, so it can be called without an Activity.
     */
    void initParam(Context context);

    /**
     * Event parameters travel as a string-to-string map alongside the name, and the Activity is
     * passed explicitly rather than taken from PlatformManager.
     */
    void MaxEvent(Activity activity,final String eventName, final Map<String, String> eventParams);

    /**
     * Position and size are ints here, while initBanner takes an Integer size and a float
     * position.
     */
    void resizeBanner(int width, int height, int x, int y);
}
