/*
 * Static facade that picks one PlatformCommon implementation at run time and forwards every ad,
 * lifecycle, login and event call to it. sfAdConfig.currentPlatform selects the implementation,
 * which is loaded by class name through reflection on the first call and then cached for the rest
 * of the process. Callers must assign the public static fields, at least sfAdConfig and activity,
 * before calling any method, because most forwards pass the stored activity instead of taking one.
 * Several methods wrap the caller's listener in an anonymous one that passes each callback on,
 * dropping a few.
 */
package com.zallavel.sdk_manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.zallavel.lib_commons.AdjustConfig;
import com.zallavel.lib_commons.CallBackConfig;
import com.zallavel.lib_commons.CommonConfig;
import com.zallavel.lib_commons.PlatformCommon;
import com.zallavel.lib_commons.SaveKey;
import com.zallavel.lib_commons.SfAdConfig;
import com.zallavel.lib_commons.SfAdInitListener;
import com.zallavel.lib_commons.SfBannerListener;
import com.zallavel.lib_commons.SfInsertAdListener;
import com.zallavel.lib_commons.SfRewardVideoListener;
import com.zallavel.lib_commons.SfSdkInitListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public class PlatformManager {
    /**
     * Stays null until a platform class is found and constructed, so getInstance retries loading
     * on every call until one load succeeds.
     */
    private static PlatformCommon _instance;
    /**
     * Read by initNative at the moment it is called, so it must be assigned first.
     */
    public static ViewGroup viewGroup;
    /**
     * Synchronized so that two threads calling at once cannot both see null and load two separate
     * instances.
     */
    private static synchronized PlatformCommon getInstance() {
        if (_instance == null)
            switch (sfAdConfig.currentPlatform) {
                case _233:
                    _instance = getPlatformCommon("com.zallavel.lib_233_sdk.Platform233Manager");
                    break;
                case _4399:
                    _instance = getPlatformCommon("com.zallavel.lib_4399_sdk.Platform4399Manager");
                    break;
                case XIAOMI:
                    _instance = getPlatformCommon("com.zallavel.lib_xiaomi_sdk.XiaoMiManager");
                    break;
                case VIVO:
                    _instance = getPlatformCommon("com.zallavel.lib_vivo_sdk.VivoManager");
                    break;
                case OPPO:
                    _instance = getPlatformCommon("com.zallavel.lib_oppo_sdk.OppoManager");
                    break;
                case BYTEDANCE:
                    _instance = getPlatformCommon("com.zallavel.lib_gdt_sdk.GdtManager");
                    break;
                case GOOGLE:
                    _instance = getPlatformCommon("com.zallavel.sdkad.GoogleManager");
                    break;

                case GOOGLE_ADmob:
                    _instance = getPlatformCommon("com.zallavel.ggAdmob.GoogleADMobManager");
                    break;
                case GOOGLE_Max:
                    _instance = getPlatformCommon("com.zallavel.ggMax.GoogleMaxManager");
                    break;
                case OHAYOO:
                    _instance = getPlatformCommon("com.zallavel.lib_ohayoo_sdk.OppoManager");
                    break;
            }
        return _instance;
    }


    /*SDK初始化*/
    public static void initSDK(SfSdkInitListener listener,boolean isDebug) {
        // Passes the static sfAdConfig and activity, which must already be set. The wrapper calls
        // listener unconditionally, so listener must not be null.
        getInstance().initSDK(sfAdConfig, activity, new SfSdkInitListener() {
            @Override
            public void onSucceed() {
                listener.onSucceed();
            }

            @Override
            public void onFailed(String message) {
                listener.onFailed(message);
            }
        },isDebug);
    }
    public static void initBanner(final boolean up,final  boolean down, final Integer w,final  Integer h,SfBannerListener listener) {
        // Forwards the caller's sizes and flags with a fixed position of x = 0 and y = 60.0f; up
        // and down map to the top and isBottom parameters.
        getInstance().initBanner(sfAdConfig.bannerId, up,down, w, h, 0, 60.0f, activity, new SfBannerListener() {
            @Override
            public void onBannerLoaded() {
                listener.onBannerLoaded();
            }

            @Override
            public void onBannerFailed(String message) {
                listener.onBannerFailed(message);
            }

            @Override
            public void onBannerClosed() {
                listener.onBannerClosed();
            }
        });
    }
    /*初始化插屏*/
    public static void initInsertAd(SfInsertAdListener  listener) {
        // Width and height are always passed as 0, and the caller's listener is handed over
        // without a wrapper.
        getInstance().initInsertAd( 0, 0, activity, listener);
    }
    /*初始化视频*/
    public static void initVideoAd(boolean skipBtn,SfRewardVideoListener listener) {
        // Video width and height are always 0; only skipBtn and the listener come from the caller.
        getInstance().initVideoAd(activity,  0, 0, skipBtn,  listener);
    }
    public static  void showVideoAd(String rewardId,SfRewardVideoListener listener){
        getInstance().showVideoAd(activity, rewardId, new SfRewardVideoListener() {
            @Override
            public void onVideoAdLoaded() {
                listener.onVideoAdLoaded();
            }

            @Override
            public void onVideoAdShow() {
                listener.onVideoAdShow();
            }

            @Override
            public void onVideoAdReward() {
                listener.onVideoAdReward();
            }

            @Override
            public void onVideoAdSkip() {
                listener.onVideoAdSkip();
            }

            @Override
            public void onVideoAdFailed(String message) {
                listener.onVideoAdFailed(message);
            }

            // Revenue reports stop here, so the caller's listener never receives onGetRevenue
            // through showVideoAd.
            @Override
            public void onGetRevenue(String message) {

            }
        });
    }
    public static void destroyAd(){
        getInstance().destroyAd();
    }

    public static void loadBanner(){
        getInstance().loadBanner(activity);
    }
    public static void showExistBanner(){
        getInstance().showExistBanner();
    }
    public static void showInsertAd(String insertId,SfInsertAdListener listener){
        getInstance().showInsertAd(activity,insertId,listener);
    }
    public static void hideBanner(){
        getInstance().hideBanner();
    }


    /**
     * Loads the named class, calls its public no-argument constructor and casts the result to
     * PlatformCommon. Each reflective failure is logged under the tag "error" and yields null. A
     * loaded class that does not implement PlatformCommon throws ClassCastException, which is not
     * caught here.
     */
    private static PlatformCommon getPlatformCommon(String clazzPath) {
        PlatformCommon plat = null;
        try {
            Class<?> clz = Class.forName(clazzPath);

            Constructor<?> cons = clz.getConstructor();
            Object obj = cons.newInstance();
            plat = (PlatformCommon) obj;
        } catch (ClassNotFoundException e) {
            Log.e("error", "--------ClassNotFoundException--------" + e.getMessage());
        } catch (NoSuchMethodException e) {
            Log.e("error", "--------NoSuchMethodException--------" + e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e("error", "--------IllegalAccessException--------" + e.getMessage());
        } catch (InstantiationException e) {
            Log.e("error", "--------InstantiationException--------" + e.getMessage());
        } catch (InvocationTargetException e) {
            Log.e("error", "--------InvocationTargetException-----" + e.getMessage());
        }
        return plat;
    }

    public static void initDanJiSDK(Application application, SfAdInitListener listener) {
        getInstance().initDanJiSdk(application, sfAdConfig, new SfAdInitListener() {
            @Override
            public void onSucceed() {
                listener.onSucceed();
            }

            @Override
            public void onFailed(String message) {
                listener.onFailed(message);
            }

            // onClose is not forwarded, so the caller's listener sees only success or failure.
            @Override
            public void onClose() {

            }
        });
    }

    public static void requestPermission() {
        getInstance().requestPermission(activity);
    }

    public static void login(Context context) {
        getInstance().Login(context);
    }

    public static void onDestroy() {
        getInstance().onDestory(activity);
    }

    public static void jumpLeisureSubject() {
        getInstance().jumpLeisureSubject();
    }

    public static void GetVerifiedInfo() {
        getInstance().GetVerifiedInfo();
    }

    public static void exit() {
        getInstance().exit(activity);
    }


    public static void initIconAd(String bannerId) {
        getInstance().initFloatIconAd(activity,bannerId);
    }

    /**
     * x and y become the right and bottom margins of the float icon ad, not screen coordinates.
     */
    public static void showIconAd(String bannerId,int x, int y) {
        getInstance().showFloatIconAd(activity,bannerId,x,y);
    }
    public static void hideIconAd(String bannerId) {
        getInstance().hideFloatIconAd(bannerId);
    }

    public static void initNative(String nativeId) {
        // Passes whatever the static viewGroup holds at this moment.
        getInstance().initNative(activity,nativeId,viewGroup);
    }

    public static void showNative(SfAdInitListener listener) {
        getInstance().showNative(activity,listener);
    }
    public static void hideNative() {
        getInstance().hideNative(activity);
    }
    public static void showInterNative(SfAdInitListener listener) {
        getInstance().showInterNative(activity,listener);
    }
    public static void hideInterNative() {
        getInstance().hideInterNative(activity);
    }
    public static void onPause() {
        getInstance().onPause(activity);
    }
    public static void onResume() {
        getInstance().onResume(activity);
    }
    public static void AdjustEvent(final String eventName) {
        getInstance().AdjustEvent(eventName);
    }
    public static void FireBaseEvent(final String eventName) {
        getInstance().FireBaseEvent(eventName);
    }
    public static void FireBaseEvent(final String eventName,final String value) {
        getInstance().FireBaseEvent(eventName,value);
    }
    public static void DeBugLog(final String eventName,final String value) {
        getInstance().DeBugLog(eventName,value);
    }

    /**
     * Passed to nearly every forwarded call; score and MaxEvent take their own activity instead.
     */
    public static Activity activity;
    /**
     * The parameter shadows the static activity field, so the caller's activity is forwarded
     * rather than the stored one.
     */
    public static void score(Activity activity) {
        getInstance().score(activity);
    }
    /**
     * Supplies both the platform choice for getInstance and the config passed to initSDK and
     * initDanJiSDK.
     */
    public static SfAdConfig sfAdConfig;
    public static AdjustConfig adjustConfig;
    public static CallBackConfig callBackConfig;
    public static CommonConfig commonConfig;
    public static SaveKey saveKey;

    public static void initParam(Context context) {
        getInstance().initParam(context);
    }
    /**
     * Forwards the event name and parameter map together with the caller's activity, not the
     * stored one.
     */
    public static void MaxEvent(Activity activity,String eventName, Map<String,String> map) {
        getInstance().MaxEvent(activity,eventName,map);
    }

}
