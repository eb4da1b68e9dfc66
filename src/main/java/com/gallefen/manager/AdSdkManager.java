/*
 * Connects the game's rewarded-video and interstitial requests to PlatformManager and sends each
 * outcome back to the game. init hands the activity to PlatformManager. initAD starts the SDK and,
 * only on success, sets the reward id, begins preloading and loads the interstitial, whose result
 * reaches the game through RDAppManager.pushInterResult: "0" once a shown ad is closed, "1" when
 * none is ready. The preload runs on a one-second Timer and
 * schedules itself again after every reward, skip or failure, so a load is always pending. Rewards
 * are counted in the preload listener. The count lives in VideoCount and is saved through
 * DataCache across sessions. Results reach the game as "0" for rewarded and "1" otherwise.
 */
package com.gallefen.manager;

import android.app.Activity;
import android.widget.Toast;

import com.cocos.lib.CocosHelper;
import com.privinor.app_base.ad.GameAdBase;
import com.privinor.app_base.config.SdkConfig;
import com.privinor.app_base.manager.RDAppManager;
import com.privinor.app_base.utils.Utils;
import com.zallavel.lib_commons.DataCache;
import com.zallavel.lib_commons.NetStateReceiver;
import com.zallavel.lib_commons.SfInsertAdListener;
import com.zallavel.lib_commons.SfRewardVideoListener;
import com.zallavel.lib_commons.SfSdkInitListener;
import com.zallavel.sdk_manager.PlatformManager;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class AdSdkManager extends GameAdBase {
    /**
     * Static, so every instance shares it. Each preLoadVideoAd call cancels it and replaces it with
     * a new Timer, so no idle timer thread is left behind.
     */
    private static Timer timer = new Timer();
    /**
     * Number of rewarded views. initResult loads it from DataCache and each reward writes it back.
     */
    public static int VideoCount = 0; // 看的次数

    @Override
    public void init(Activity activity,JSONObject jsonObject){
        super.init(activity,jsonObject);
        // This reads mActivity after super.init has run. Later PlatformManager calls work against
        // this activity.
        PlatformManager.activity = mActivity;
    }

    /**
     * 初始化广告相关参数
     */
    public void initAD(JSONObject json){
        System.out.println("------------init SDK start------------");
        // Falls back to "1.0.0" when the JSON has no "version". initResult stores it as "abtype"
        // on both success and failure.
        final String version =json.optString("version","1.0.0");
        // 判断初始化是否成功
        PlatformManager.initSDK(new SfSdkInitListener() {
            @Override
            public void onSucceed() {
                // Set before preloading starts, so the first load already has the id. A missing
                // "videoId" gives an empty string.
                PlatformManager.sfAdConfig.RewardId = json.optString("videoId","");
                PlatformManager.DeBugLog("initSdk","------------init SDK success------------ ");
                initResult(version);
                preLoadVideoAd();
                initInsertAd();
            }
            @Override
            public void onFailed(String s) {
                PlatformManager.DeBugLog("initSdk","------------init SDK failed------------ "+s);
                initResult(version);
            }
        }, false);
    }

    // 初始化完成后触发
    private void initResult(String ab) {
        // Falls back to "0" when nothing is stored. The reward milestones therefore continue from
        // the previous session's count rather than restarting.
        VideoCount = Integer.parseInt(DataCache.getInstance().getString(PlatformManager.saveKey.VideoCountNum, "0"));
        DataCache.getInstance().setString("abtype",ab);
    }

    // 加载广告
    public void preLoadVideoAd() {
        timer.cancel();
        timer = new Timer();
        // Each load, and each retry after a skip, failure or reward, waits one second before it
        // runs.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                PlatformManager.DeBugLog("preLoadVideoAd","preLoadVideoAd");
                PlatformManager.initVideoAd(false, new SfRewardVideoListener() {
                    @Override
                    public void onVideoAdLoaded() {
                        PlatformManager.DeBugLog("preLoadVideoAd","onVideoAdLoaded------------------4-----------------");
                    }

                    @Override
                    public void onVideoAdShow() {
                        PlatformManager.DeBugLog("preLoadVideoAd","onVideoAdShow------------------4-----------------");
                    }

                    @Override
                    public void onVideoAdReward() {
                        // Example: VideoCount 4 becomes 5, "videoNum5" is reported through
                        // adjustStatis, and "5" is saved. The next reward makes it 6, which is
                        // saved but not reported.
                        VideoCount++;
                        // Queues the next load right away, so an ad should be ready for the next
                        // showVideoAd call.
                        preLoadVideoAd();
                        PlatformManager.DeBugLog("preLoadVideoAd","onVideoAdReward------------------4-----------------" + VideoCount);
                        videoResult(true);
                        String count = String.valueOf(VideoCount);
                        if (VideoCount<= 5) {
                            // 看0-5次上报广告
                            adjustStatis(count);
                        }
                        // Saved on every reward, not only the first five, so the stored count
                        // keeps growing.
                        DataCache.getInstance().setString(PlatformManager.saveKey.VideoCountNum, count);
                    }

                    @Override
                    public void onVideoAdSkip() {
                        PlatformManager.DeBugLog("preLoadVideoAd","onVideoAdSkip------------------4-----------------");
                        preLoadVideoAd();
                        videoResult(false);
                    }

                    @Override
                    public void onVideoAdFailed(String s) {
                        PlatformManager.DeBugLog("preLoadVideoAd","onVideoAdFailed------------------5-----------------" + s);
                        preLoadVideoAd();
                        videoResult(false);
                    }
                    @Override
                    public void onGetRevenue(String s) {
                        PlatformManager.DeBugLog("preLoadVideoAd","onGetRevenue------------------5-----------------" + s);
                    }
                });
            }
        },1000);
    }


    // 插屏监听: 关闭后回调 "0", 没有可展示的广告回调 "1"
    private final SfInsertAdListener insertAdListener = new SfInsertAdListener() {
        @Override
        public void onAdLoaded() {
            PlatformManager.DeBugLog("insertAd","onAdLoaded");
        }

        @Override
        public void onAdDisplayed() {
            PlatformManager.DeBugLog("insertAd","onAdDisplayed");
        }

        @Override
        public void onAdHidden() {
            RDAppManager.pushInterResult("0");
        }

        @Override
        public void onAdClicked() {
            PlatformManager.DeBugLog("insertAd","onAdClicked");
        }

        @Override
        public void onAdLoadFailed() {
            PlatformManager.DeBugLog("insertAd","onAdLoadFailed");
        }

        @Override
        public void onFailed(String s) {
            PlatformManager.DeBugLog("insertAd","onFailed" + s);
            RDAppManager.pushInterResult("1");
        }
    };

    // 加载插屏
    public void initInsertAd() {
        PlatformManager.initInsertAd(insertAdListener);
    }

    // 展示插屏
    @Override
    public void showInsertAd(JSONObject data) {
        PlatformManager.showInsertAd(PlatformManager.sfAdConfig.InsertId, insertAdListener);
    }

    // 唤起广告
    @Override
    public void showVideoAd(){
        System.out.println("【showVideoAd】------------------1-----------------");
        final String msg;
        // GameSDKApplication.onCreate sets this value. Only "0" and "1" get Chinese text; every
        // other value falls to the English message.
        String language = SdkConfig.CUR_SYSTEM_LANGUAGE_NUM;
        switch (language) {
            case "0":
                msg = "当前网络异常";
                break;
            case "1":
                msg = "當前網絡異常";
                break;
            default:
                msg = "Current network abnormality";
                break;
        }
        // With no network the ad is never requested. The toast and the "1" result both run on the
        // UI thread, and no preload is scheduled from this path.
        if (!NetStateReceiver.isNetworkAvailable(mActivity)) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mActivity, msg,Toast.LENGTH_SHORT).show();
                    videoResult(false);
                }
            });
            return;
        }
        System.out.println("【showVideoAd】------------------2-----------------");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This listener only logs, except on failure, where it schedules a new preload and
                // reports "1". Rewards are counted in the preload listener, not here.
                PlatformManager.showVideoAd("1", new SfRewardVideoListener() {

                    @Override
                    public void onVideoAdLoaded() {
                        PlatformManager.DeBugLog("showVideoAd","onVideoAdLoaded");
                    }

                    @Override
                    public void onVideoAdShow() {
                        PlatformManager.DeBugLog("showVideoAd","onVideoAdShow");
                     }

                    @Override
                    public void onVideoAdReward() {
                        PlatformManager.DeBugLog("showVideoAd","onVideoAdReward");
                    }

                    @Override
                    public void onVideoAdSkip() {
                        PlatformManager.DeBugLog("showVideoAd","onVideoAdSkip");
                     }

                    @Override
                    public void onVideoAdFailed(String s) {
                        PlatformManager.DeBugLog("showVideoAd","onVideoAdFailed");
                        preLoadVideoAd();
                        videoResult(false);
                    }
                    @Override
                    public void onGetRevenue(String s) {
                        PlatformManager.DeBugLog("showVideoAd","onGetRevenue");

                    }
                });
            }
        });
    }

    // 上报广告的次数
    public void adjustStatis(String count) {
        // Reads the value stored under "videoNum" plus the count, for example "videoNum3", and
        // sends that value as the Adjust event.
        final String adPoint = Utils.getStringBykey(mActivity, "videoNum" + count);
        System.out.println("上报广告次数================" + adPoint);
        AdjustEvent(adPoint);
    }

    // 广告结果通知H5
    public void videoResult(final boolean result){
        // SDK callbacks and the UI thread both call this method, so the result is handed to the
        // Cocos game thread. The game receives "0" for true and "1" for false.
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                RDAppManager.pushVideoResult(result?"0":"1");
            }
        });
    }

    // adjust 上报事件
    public void AdjustEvent(String adPoint){
        PlatformManager.AdjustEvent(adPoint);
    }
    // 弹起评价
    public void score(){
        PlatformManager.score(mActivity);
    }

    /**
     * The lifecycle hooks are left empty, so ads are neither paused nor released when the activity
     * changes state.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}
