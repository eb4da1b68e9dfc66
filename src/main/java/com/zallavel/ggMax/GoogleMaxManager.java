/*
 * Connects the app's platform interface to AppLovin MAX ads, Firebase Analytics and messaging,
 * Adjust, Google's consent form and the Play in-app review. initParam fills the shared
 * PlatformManager config from a bundled JSON asset. initSDK then opens the revenue preference
 * store and the Firebase instance, gathers consent and initializes MAX. initVideoAd and
 * initInsertAd read the unit ids that initParam wrote, so they rely on both having run. Every paid
 * impression is logged to Firebase and added to a running total for each configured threshold,
 * kept in preferences. It is then sent to Adjust when HttpPost's gate allows it. Showing an ad
 * tags it with a per-install id that DataCache stores under the package name plus "_Adjust".
 */
package com.zallavel.ggMax;

import static android.Manifest.permission.POST_NOTIFICATIONS;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustEvent;
import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.privinor.app_base.http.JHttpUtils;
import com.zallavel.lib_commons.DataCache;
import com.zallavel.lib_commons.PlatformCommon;
import com.zallavel.lib_commons.SfAdConfig;
import com.zallavel.lib_commons.SfAdInitListener;
import com.zallavel.lib_commons.SfBannerListener;
import com.zallavel.lib_commons.SfInsertAdListener;
import com.zallavel.lib_commons.SfRewardVideoListener;
import com.zallavel.lib_commons.SfSdkInitListener;
import com.zallavel.lib_commons.UserUtils;
import com.zallavel.sdk_manager.PlatformManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class GoogleMaxManager implements PlatformCommon {

    /**
     * Set by initVideoAd and checked for null and readiness by showVideoAd, so showing before
     * initVideoAd reports a failure instead of crashing.
     */
    private MaxRewardedAd rewardedAd;


    public static Map<String, String> videoMap = new HashMap<>();
    /**
     * Holds the interstitial unit id under key "1"; preAllVideo writes it and initInsertAd reads
     * it.
     */
    public static Map<String, String> insertMap = new HashMap<>();

    /**
     * Static and assigned in initSDK; FireBaseEvent and the interstitial revenue listener use it
     * without fetching it again, so initSDK must run before them.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;
    public static AdjustAdRevenue adjustAdRevenue;
    /**
     * The "TaichiTroasCache" store keeps one running revenue total per threshold; both revenue
     * listeners dereference it, so they depend on initSDK having created it.
     */
    private SharedPreferences taichiPref = null;
    /**
     * One editor is shared by both revenue listeners; each listener writes all threshold keys and
     * then commits once.
     */
    private SharedPreferences.Editor taichiSharedPreferencesEditor = null;

    /**
     * Prepares storage, analytics and the interstitial unit id, then starts consent and
     * initializes MAX in either consent branch. The caller's listener only ever receives
     * onSucceed, after MAX reports it is initialized. The notification permission request, FCM
     * token fetch and notification-launch check run straight away and do not wait for consent.
     */
    @Override
    public void initSDK(SfAdConfig sfAdConfig, Activity activity, SfSdkInitListener sfSdkInitListener, boolean isTestMode) {
        // Must happen before any ad loads, because both revenue callbacks read and write these
        // preferences.
        taichiPref = activity.getSharedPreferences("TaichiTroasCache", Context.MODE_PRIVATE);
        taichiSharedPreferencesEditor = taichiPref.edit();
        DataCache.getInstance().initSdk(activity);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        // Copies InsertId into insertMap, so initParam must already have filled sfAdConfig or the
        // interstitial is built with a null unit id.
        preAllVideo();
        // Only writes the outcome of the IP check to the debug log; nothing here waits for it.
        isChinese(activity);

        // Both callbacks run the same MAX initialization, so a consent refusal or a consent error
        // delays ad setup only until UmpPop answers and never blocks it.
        UmpPop(activity, new SfSdkInitListener() {
            @Override
            public void onSucceed() {
                AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder(sfAdConfig.appKey, activity)
                        .setMediationProvider("max")
                        .build();
                AppLovinSdk.getInstance(activity).initialize(initConfig, new AppLovinSdk.SdkInitializationListener() {
                    @Override
                    public void onSdkInitialized(AppLovinSdkConfiguration sdkConfiguration) {
                        //广告初始化
                        sfSdkInitListener.onSucceed();
                    }
                });
            }

            // Reached when consent was refused or the consent request failed; the error text is
            // dropped and the caller still gets onSucceed.
            @Override
            public void onFailed(String strErr) {
                AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder(sfAdConfig.appKey, activity)
                        .setMediationProvider("max")
                        .build();
                AppLovinSdk.getInstance(activity).initialize(initConfig, new AppLovinSdk.SdkInitializationListener() {
                    @Override
                    public void onSdkInitialized(AppLovinSdkConfiguration sdkConfiguration) {
                        //广告初始化
                        sfSdkInitListener.onSucceed();
                    }
                });

            }
        });


        //google 消息通知推送获取token id
        askNotificationPermission(activity);
        // The token is only written to the log.
        getToken();
        // Reads the extras of the Activity's launching intent, so it reflects how this Activity
        // was opened.
        IsFormFireBaseNotice(activity);

    }

    @Override
    public void initDanJiSdk(Application application, SfAdConfig config, SfAdInitListener listener) {

    }

    /**
     * Refreshes consent status with default parameters, then shows the form only if the library
     * decides it is required. The show callback fires whether or not a form appeared, and
     * canRequestAds alone picks the listener outcome. A failure of the status request itself goes
     * to onFailed with its message.
     */
    private void UmpPop(Activity activity, SfSdkInitListener sfSdkInitListener) {
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .build();

        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                () -> {
                    // 加载并设置成功后立即显示
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            activity,
                            loadAndShowError -> {
                                // The form's own load or show error is not inspected; consent
                                // stored from an earlier session can still make this true.
                                if (consentInformation.canRequestAds()) {
                                    //用户同意了，可以执行广告逻辑
                                    sfSdkInitListener.onSucceed();
                                } else {
                                    //未获得同意，不能请求广告
                                    sfSdkInitListener.onFailed("未获取同意，禁止请求广告");
                                }
                            });
                },
                requestConsentError -> {
                    // 获取同意信息失败
                    String error = requestConsentError.getMessage();
                    Log.e("UmpPoperror", error);
                    sfSdkInitListener.onFailed(error);
                });
    }


    /**
     * Reads sfAdConfig.InsertId, which initParam sets from the asset.
     */
    private void preAllVideo() {
        insertMap.put("1", PlatformManager.sfAdConfig.InsertId);
    }

    /**
     * Loads SfParamJson.json from assets and copies the first "Excel" entry into PlatformManager's
     * ad, Adjust and common configs. Any parse error, such as a missing "Excel" or "Taichi" array,
     * is rethrown as a RuntimeException and stops the caller. A missing asset is only logged and
     * leaves the configs untouched. The storage keys at the end are set in both cases because they
     * depend only on the package name.
     */
    @Override
    public void initParam(Context ctx) {
        String JsonStr = UserUtils.initAssets(ctx, "SfParamJson.json");
        if (JsonStr != null) {
            try {
                JSONObject jsonObject = JSON.parseObject(JsonStr);
                JSONArray excels = jsonObject.getJSONArray("Excel");
                // Only the first entry is used; an empty array throws and ends up in the
                // RuntimeException below.
                JSONObject ExcelItem = (JSONObject) excels.get(0);
                DeBugLog("jsonStr", "解析结果：" + "excelItem=" + ExcelItem);

                String appKey = ExcelItem.getString("appKey");
                String RewardId = ExcelItem.getString("RewardId");
                String InsertId = ExcelItem.getString("InsertId");
                String purchase = ExcelItem.getString("purchase");
                String appName = ExcelItem.getString("appName");
                String appToken = ExcelItem.getString("appToken");
                String CrashReport = ExcelItem.getString("CrashReport");

                // Revenue thresholds in USD, for example [0.01, 0.05]; each one gets its own
                // running total in the revenue listeners.
                JSONArray thresholds = ExcelItem.getJSONArray("Taichi");
                PlatformManager.sfAdConfig.appName = appName;
                PlatformManager.sfAdConfig.appKey = appKey;
                PlatformManager.sfAdConfig.RewardId = RewardId;
                PlatformManager.sfAdConfig.InsertId = InsertId;
                // The array is sized to the JSON array and keeps its order, so an empty "Taichi"
                // leaves the revenue threshold loops doing nothing.
                PlatformManager.sfAdConfig.thresholds = new float[thresholds.size()];
                for (int i = 0; i < thresholds.size(); i++) {
                    PlatformManager.sfAdConfig.thresholds[i] = thresholds.getFloat(i);
                }
                PlatformManager.adjustConfig.appToken = appToken;
                PlatformManager.adjustConfig.purchase = purchase;
                PlatformManager.commonConfig.CrashReport = CrashReport;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            DeBugLog("jsonStr", "错误，请将SfParamJson正确放入工程内");
        }

        // Keys are prefixed with the package name so each app keeps its own values, e.g.
        // "com.example.app" gives VideoCountIM "com.example.app_IM".
        String packageName = ctx.getPackageName();
        PlatformManager.saveKey.VideoCountNum = packageName;
        PlatformManager.saveKey.VideoCountIM = packageName + "_IM";
        PlatformManager.saveKey.RepayDataProductId = packageName + "RepayDataProductId";
        PlatformManager.saveKey.RepayDataPrice = packageName + "RepayDataPrice";
        PlatformManager.saveKey.RepayDataCurrencyCode = packageName + "RepayDataCurrencyCode";
        PlatformManager.saveKey.RepayDataPurchaseToken = packageName + "RepayDataPurchaseToken";
        PlatformManager.saveKey.RepayStep = packageName + "RepayDataRepayStep";

    }

    @Override
    public void requestPermission(Activity activity) {

    }

    /**
     * Binds one MAX rewarded ad to sfAdConfig.RewardId using the application context, routes its
     * events to the caller's listener and starts the first load. A new load is requested only at
     * the end of this method and when an ad is closed.
     */
    @Override
    public void initVideoAd(Activity activity, float maxRetryTime, float maxInterval, boolean isShowtips, SfRewardVideoListener sfRewardVideoListener) {
        rewardedAd = MaxRewardedAd.getInstance(PlatformManager.sfAdConfig.RewardId, activity.getApplicationContext());
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                DeBugLog("initVideoAd", "Rewarded user: " + reward.getAmount() + " " + reward.getLabel());
                sfRewardVideoListener.onVideoAdReward();
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                //视频加载成功
                sfRewardVideoListener.onVideoAdLoaded();

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                sfRewardVideoListener.onVideoAdShow();
            }

            // Unlike the interstitial, a load failure schedules no retry here; the caller learns
            // of it only through onVideoAdFailed.
            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                DeBugLog("initVideoAd", "onAdLoadFailed" + error);
                sfRewardVideoListener.onVideoAdFailed(String.valueOf(error));

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                DeBugLog("initVideoAd", "onAdDisplayFailed" + error);
                sfRewardVideoListener.onVideoAdFailed(String.valueOf(error));

            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {
                //视频播放完毕
                // As with the interstitial, the next ad is requested as soon as this one closes.
                rewardedAd.loadAd();
            }
        });


        // Runs for each paid rewarded impression. It keeps a per-install id and logs the
        // impression to Firebase twice. It then updates the threshold totals and, when HttpPost
        // allows, reports the revenue to Adjust.
        rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd maxAd) {
                double revenue = maxAd.getRevenue();

                String CountryCode = AppLovinSdk.getInstance(activity).getConfiguration().getCountryCode();
                String networkName = maxAd.getNetworkName();
                String adUnitId = maxAd.getAdUnitId();

                // "0" marks a missing id; the first paid impression or show creates a UUID and
                // saves it, and every later call reuses it.
                String adjustID = DataCache.getInstance().getString(activity.getPackageName() + "_Adjust", "0");
                if (Objects.equals(adjustID, "0")) {
                    adjustID = UUIDUtil.generateUUID();
                    DataCache.getInstance().setString(activity.getPackageName() + "_Adjust", adjustID);
                }
                // requestBody goes only to the debug log; getBody is what is handed to HttpPost.
                String requestBody = "{\"ad_unit_id\":" + adUnitId + "\"network\":" + networkName + "\"cc\":" + CountryCode + "\"all_revenue\":" + revenue + "\"package_name\":" + activity.getPackageName() + "}";
                String getBody = "ad_unit_id=" + adUnitId + "&uuid=" + adjustID + "&all_revenue=" + revenue + "&package_name=" + activity.getPackageName();
                DeBugLog("Revenue", "Revenue body: " + requestBody);

                // Fetched again here, so this listener does not depend on the static field set in
                // initSDK.
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                Bundle bundle = new Bundle();
                // The same bundle is logged under Firebase's standard ad_impression event and
                // under the custom "Ad_Impression_Revenue" name, with revenue recorded as USD.
                bundle.putString(FirebaseAnalytics.Param.AD_PLATFORM, "appLovin");
                bundle.putString(FirebaseAnalytics.Param.AD_SOURCE, maxAd.getNetworkName());
                bundle.putString(FirebaseAnalytics.Param.AD_FORMAT, maxAd.getFormat().getLabel());
                bundle.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, maxAd.getAdUnitId());
                bundle.putDouble(FirebaseAnalytics.Param.VALUE, revenue);
                bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, bundle);
                mFirebaseAnalytics.logEvent("Ad_Impression_Revenue", bundle);

                // Each threshold keeps its own total. For threshold 0.01 the key is
                // "TaichiTroasCache_0p01" and the event is "Total_Ads_Revenue_001". With 0.008
                // stored and 0.003 earned, Value is 0.011, which is at least 0.01, so the event
                // fires with value 0.011 and the total resets to 0; any excess over the threshold
                // is not carried forward. With 0.004 stored and 0.003 earned, 0.007 is stored.
                for (float x : PlatformManager.sfAdConfig.thresholds) {
                    String key = "TaichiTroasCache_" + String.valueOf(x).replace(".", "p");
                    // The sum is cast to float because the preference store holds floats; keys
                    // never written start at 0.
                    float Value = (float) (taichiPref.getFloat(key, 0) + revenue);
                    if (Value >= x) {
                        Bundle args = new Bundle();
                        args.putDouble("value", Value);
                        args.putString("currency", "USD");
                        String eventName = "Total_Ads_Revenue_" + String.valueOf(x).replace(".", "");
                        mFirebaseAnalytics.logEvent(eventName, args);
                        taichiSharedPreferencesEditor.putFloat(key, 0);
                        continue;
                    }
                    taichiSharedPreferencesEditor.putFloat(key, Value);
                }
                // commit writes synchronously and once for all thresholds, so the totals are on
                // disk before the Adjust step runs.
                taichiSharedPreferencesEditor.commit();
                // Adjust is only told about the impression inside onSucceed, so turning off
                // IsNativeSendAdjust stops Adjust revenue while Firebase logging continues.
                HttpPost(activity, getBody, 5, new SfAdInitListener() {
                    @Override
                    public void onSucceed() {
                        // This local hides the static field of the same name; only the local is
                        // sent.
                        AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("applovin_max_sdk");
                        // Values below would be Ad impression specific!
                        adjustAdRevenue.setRevenue(maxAd.getRevenue(), "USD");
                        adjustAdRevenue.setAdRevenueNetwork(maxAd.getNetworkName());
                        adjustAdRevenue.setAdRevenueUnit(maxAd.getAdUnitId());
                        DeBugLog("Adjust", "onAdRevenuePaid: " + maxAd.getPlacement());
                        adjustAdRevenue.setAdRevenuePlacement(maxAd.getPlacement());
                        adjustAdRevenue.addPartnerParameter("ad_format", maxAd.getFormat().getLabel());
                        adjustAdRevenue.addPartnerParameter("ad_unit_id", maxAd.getAdUnitId());

                        Adjust.trackAdRevenue(adjustAdRevenue);
                    }

                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onFailed(String error) {
                        DeBugLog("Revenue", "onFailed: " + error);
                    }
                });
            }
        });
        // Starts the first load; onAdHidden requests each later one.
        rewardedAd.loadAd();

    }

    @Override
    public void initBanner(String unitId, boolean isAdaptive, boolean isCache, Integer customWidth, Integer customHeight, float maxRetryTime, float maxInterval, Activity activity, SfBannerListener listener) {

    }

    @Override
    public void loadBanner(Activity activity) {

    }

    @Override
    public void resizeBanner(int x, int y, int width, int height) {

    }

    @Override
    public void showExistBanner() {

    }

    @Override
    public void hideBanner() {

    }

    /**
     * Counts interstitial load failures in a row; onAdLoaded resets it to 0, so the backoff starts
     * short again after a success.
     */
    private int retryAttempt;
    private MaxInterstitialAd interstitialAd;

    /**
     * Builds a new MAX interstitial from insertMap's "1" entry on each call, wires callbacks to
     * the caller's listener and starts loading. Load failures retry on the main looper with
     * backoff, and closing or failing to display an ad starts the next load.
     */
    @Override
    public void initInsertAd(float maxRetryTime, float maxInterval, Activity activity, SfInsertAdListener sfInsertAdListener) {

        interstitialAd = new MaxInterstitialAd(insertMap.get("1"), activity.getApplicationContext());
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                DeBugLog("interstitialAd", "onAdLoaded: ");
                sfInsertAdListener.onAdLoaded();
                retryAttempt = 0;
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                DeBugLog("interstitialAd", "onAdDisplayed: ");
                sfInsertAdListener.onAdDisplayed();
            }

            // The next load is requested before the caller hears of the close, so loading overlaps
            // whatever the caller does next.
            @Override
            public void onAdHidden(MaxAd ad) {
                DeBugLog("interstitialAd", "onAdHidden: ");
                interstitialAd.loadAd();
                sfInsertAdListener.onAdHidden();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                DeBugLog("interstitialAd", "onAdClicked: ");
                sfInsertAdListener.onAdClicked();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {

                DeBugLog("interstitialAd", "onAdLoadFailed: ");
                // Incremented before the delay is computed, so the first failure waits 2^1 seconds
                // and the exponent stops growing at 6.
                retryAttempt++;
                // The retry waits 2, 4, 8 ... up to 64 seconds.
                new Handler(Looper.getMainLooper()).postDelayed(() -> interstitialAd.loadAd(),
                        TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt))));

                // The caller is told on every failure while the retries keep going in the
                // background.
                sfInsertAdListener.onAdLoadFailed();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // After a display failure sfInsertAdListener gets onFailed and a new ad is loaded.
                DeBugLog("interstitialAd", "onAdDisplayFailed: ");
                sfInsertAdListener.onFailed(String.valueOf(error));
                // Interstitial ad failed to display. We recommend loading the next ad.
                interstitialAd.loadAd();
            }
        });
        // Same flow as the rewarded revenue listener, except that it uses the static Firebase
        // instance from initSDK and ignores the Adjust gate's failure message.
        interstitialAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd maxAd) {
                double revenue = maxAd.getRevenue();

                String CountryCode = AppLovinSdk.getInstance(activity).getConfiguration().getCountryCode();
                String networkName = maxAd.getNetworkName();
                String adUnitId = maxAd.getAdUnitId();

                String adjustID = DataCache.getInstance().getString(activity.getPackageName() + "_Adjust", "0");
                if (Objects.equals(adjustID, "0")) {
                    adjustID = UUIDUtil.generateUUID();
                    DataCache.getInstance().setString(activity.getPackageName() + "_Adjust", adjustID);
                }
                String requestBody = "{\"ad_unit_id\":" + adUnitId + "\"network\":" + networkName + "\"cc\":" + CountryCode + "\"all_revenue\":" + revenue + "\"package_name\":" + activity.getPackageName() + "}";
                String getBody = "ad_unit_id=" + adUnitId + "&uuid=" + adjustID + "&all_revenue=" + revenue + "&package_name=" + activity.getPackageName();
                DeBugLog("Revenue", "Revenue body: " + requestBody);

                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.AD_PLATFORM, "appLovin");
                bundle.putString(FirebaseAnalytics.Param.AD_SOURCE, maxAd.getNetworkName());
                bundle.putString(FirebaseAnalytics.Param.AD_FORMAT, maxAd.getFormat().getLabel());
                bundle.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, maxAd.getAdUnitId());
                bundle.putDouble(FirebaseAnalytics.Param.VALUE, revenue);
                bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, bundle);
                mFirebaseAnalytics.logEvent("Ad_Impression_Revenue", bundle);

                for (float x : PlatformManager.sfAdConfig.thresholds) {
                    String key = "TaichiTroasCache_" + String.valueOf(x).replace(".", "p");
                    float Value = (float) (taichiPref.getFloat(key, 0) + revenue);
                    if (Value >= x) {
                        Bundle args = new Bundle();
                        args.putDouble("value", Value);
                        args.putString("currency", "USD");
                        String eventName = "Total_Ads_Revenue_" + String.valueOf(x).replace(".", "");
                        mFirebaseAnalytics.logEvent(eventName, args);
                        taichiSharedPreferencesEditor.putFloat(key, 0);
                        continue;
                    }
                    taichiSharedPreferencesEditor.putFloat(key, Value);
                }
                taichiSharedPreferencesEditor.commit();

                HttpPost(activity, getBody, 5, new SfAdInitListener() {
                    @Override
                    public void onSucceed() {
                        AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("applovin_max_sdk");

                        // Values below would be Ad impression specific!
                        adjustAdRevenue.setRevenue(maxAd.getRevenue(), "USD");
                        adjustAdRevenue.setAdRevenueNetwork(maxAd.getNetworkName());
                        adjustAdRevenue.setAdRevenueUnit(maxAd.getAdUnitId());
                        DeBugLog("Adjust", "onAdRevenuePaid: " + maxAd.getPlacement());
                        adjustAdRevenue.setAdRevenuePlacement(maxAd.getPlacement());
                        adjustAdRevenue.addPartnerParameter("ad_format", maxAd.getFormat().getLabel());
                        adjustAdRevenue.addPartnerParameter("ad_unit_id", maxAd.getAdUnitId());

                        Adjust.trackAdRevenue(adjustAdRevenue);
                    }

                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onFailed(String error) {

                    }
                });
            }
        });
        // Starts the first interstitial load; the listener above keeps later loads going.
        interstitialAd.loadAd();

    }

    /**
     * Makes no network request: it calls back synchronously on the caller's thread with onFailed
     * when IsNativeSendAdjust is false and onSucceed otherwise.
     */
    public void HttpPost(Activity activity, String getBody, int MaxChack, SfAdInitListener s2SCallback) {
        if (!PlatformManager.adjustConfig.IsNativeSendAdjust) {
            s2SCallback.onFailed("强制关闭AdJust上传");
            return;
        }
        s2SCallback.onSucceed();
    }

    /**
     * Polls a status endpoint, spending one attempt per call. Called with 5, the calls with 5, 4,
     * 3 and 2 each send one request, and the call with 1 reports "校验失败" without a request. Each
     * request starts on a new thread about 1 s after the call, and a retry follows 5 s after an
     * unsuccessful response. All callbacks run off the main thread.
     */
    public void HttpIsS2S(Activity activity, int MaxChack, SfAdInitListener s2SCallback) {
        int finalMaxChack = MaxChack - 1;
        if (finalMaxChack <= 0) {
            s2SCallback.onFailed("校验失败");
            return;
        }
        // The HTTP call runs on its own thread rather than on the Timer thread that starts it.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                System.out.println("Revenue body2: ");
                String requestBody = "token=YOUR_TOKEN&apps=" + activity.getPackageName();
                DeBugLog("Revenue POST", "http://203.0.113.10:8082/impression/app/status" + "?" + requestBody);
                String response = JHttpUtils.http_Get("http://203.0.113.10:8082/impression/app/status" + "?" + requestBody);
                System.out.println("Revenue POST JSON响应：" + response);
                //处理post返回数据
                JSONObject j = null;
                JSONObject data = null;
                // A null response leaves both j and code null, which leads to the retry branch
                // below.
                if (response != null) {
                    j = JSON.parseObject(response);
                }
                if (j != null) {
                    // "data" arrives as a JSON string nested in the response and is parsed a
                    // second time.
                    data = JSON.parseObject(j.getString("data"));
                }
                String code = null;
                if (j != null) {
                    code = j.getString("code");
                }

                // A code of "1" ends polling whether or not the package is listed; only a missing
                // response or another code retries.
                if (code != null && code.equals("1")) {
                    if (data != null) {
                        String s = data.getString(activity.getPackageName());
                        if (s != null) {
                            System.out.println("IsS2S");
                            s2SCallback.onSucceed();
                        } else {
                            //校验失败
                            s2SCallback.onFailed("校验失败2");
                        }
                    } else {
                        //校验失败
                        s2SCallback.onFailed("校验失败1");
                    }

                } else {
                    System.out.println("Revenue fail 重试次数" + finalMaxChack);
                    // Each retry creates its own Timer, and the recursive call lowers the attempt
                    // count again.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            HttpIsS2S(activity, finalMaxChack, s2SCallback);
                        }
                    }, 5000);
                }
            }
        });
        // Delays the request by 1 s before starting the worker thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                thread.start();
            }
        }, 1000);

    }

    @Override
    public void initNative(Activity activity, String unitId, ViewGroup view) {

    }

    /**
     * Shows the rewarded ad only when it is loaded, passing "uuid" and the per-install id to
     * showAd. Otherwise it reports "UnShowVideoAd" and starts no new load.
     */
    @Override
    public void showVideoAd(Activity activity, String txt, SfRewardVideoListener sfRewardVideoListener) {
        if (rewardedAd != null && rewardedAd.isReady()) {
            DeBugLog("showVideoAd", "showVideoAd: ");
            String uuid = DataCache.getInstance().getString(activity.getPackageName() + "_Adjust", "0");
            if (Objects.equals(uuid, "0")) {
                uuid = UUIDUtil.generateUUID();
                DataCache.getInstance().setString(activity.getPackageName() + "_Adjust", uuid);
            }
            rewardedAd.showAd("uuid", uuid, activity);
            return;
        }
        sfRewardVideoListener.onVideoAdFailed("UnShowVideoAd");
        DeBugLog("showVideoAd", "UnShowVideoAd: ");

    }

    @Override
    public void showNative(Activity activity, SfAdInitListener sfRewardVideoListener) {

    }

    @Override
    public void hideNative(Activity activity) {

    }

    @Override
    public void showInterNative(Activity activity, SfAdInitListener sfRewardVideoListener) {

    }

    @Override
    public void hideInterNative(Activity activity) {

    }

    @Override
    public void showFloatIconAd(Activity activity, String textId, int numb, int timeLine) {

    }

    @Override
    public void hideFloatIconAd(String textId) {

    }

    @Override
    public void initFloatIconAd(Activity activity, String textId) {

    }

    /**
     * Same readiness check and per-install id as showVideoAd, but for the interstitial; when not
     * ready the caller gets onFailed and no extra load is requested here.
     */
    @Override
    public void showInsertAd(Activity activity, String txt, SfInsertAdListener sfInsertAdListener) {
        if (interstitialAd != null && interstitialAd.isReady()) {
            DeBugLog("showVideoAd", "showVideoAd: ");
            String uuid = DataCache.getInstance().getString(activity.getPackageName() + "_Adjust", "0");
            if (Objects.equals(uuid, "0")) {
                uuid = UUIDUtil.generateUUID();
                DataCache.getInstance().setString(activity.getPackageName() + "_Adjust", uuid);
            }

            interstitialAd.showAd("uuid", uuid, activity);
            return;
        }
        sfInsertAdListener.onFailed("interstitialAd is not Ready");
    }

    @Override
    public void jumpLeisureSubject() {

    }

    /**
     * Sends a bare Adjust event identified only by its token, with no revenue or parameters.
     */
    @Override
    public void AdjustEvent(String eventKey) {
        // 创建 Adjust事件
        AdjustEvent adjustEvent = new AdjustEvent(eventKey);
        // 跟踪事件
        Adjust.trackEvent(adjustEvent);

    }

    /**
     * Forwards the name and the string map unchanged to AppLovin's event service.
     */
    @Override
    public void MaxEvent(Activity activity, String eventKey, Map<String, String> Jsonparam) {
        AppLovinSdk.getInstance(activity).getEventService().trackEvent(eventKey, Jsonparam);
    }

    /**
     * Logs an event named eventKey with an "eventId" parameter holding the same key; it needs the
     * Firebase instance from initSDK.
     */
    @Override
    public void FireBaseEvent(String eventKey) {
        DeBugLog("FireBaseEvent", "------------onEventObject------------ " + "eventId" + "-----------" + eventKey);
        Bundle bundle = new Bundle();
        bundle.putString("eventId", eventKey);
        // A null key returns before anything is logged, though the debug line above is still
        // written.
        if (eventKey == null) {
            DeBugLog("FireBaseEvent", "value Null");
            return;
        }
        mFirebaseAnalytics.logEvent(eventKey, bundle);

    }

    /**
     * The event is named by value and carries one parameter named eventKey holding value;
     * ("level", "win") logs event "win" with level="win".
     */
    @Override
    public void FireBaseEvent(String eventKey, String value) {
        DeBugLog("FireBaseEvent", "------------onEventObject------------ " + eventKey + "-----------" + value);
        Bundle bundle = new Bundle();
        bundle.putString(eventKey, value);
        mFirebaseAnalytics.logEvent(value, bundle);
    }

    @Override
    public void GetVerifiedInfo() {

    }

    @Override
    public void exit(Activity activity) {

    }

    @Override
    public void destroyAd() {

    }

    @Override
    public void Login(Context context) {

    }

    /**
     * Runs the IP-based check only when a network is connected and an IP is found; the result is
     * only written to the debug log, and nothing else in this class reads it.
     */
    private void isChinese(Activity activity) {
        // 初始化检查工具
        ChineseUserChecker checker = new ChineseUserChecker(activity);

        // 1. 结合IP检查
        if (NetWorkUtils.isNetworkConnected(activity)) {
            // 获取设备IP
            String currentIp = NetWorkUtils.getIPAddress(activity);
            DeBugLog("ChineseUserChecker", "当前IP: " + currentIp);

            // 结合IP检查是否为中国用户
            if (currentIp != null) {
                checker.checkWithIp(currentIp, new ChineseUserChecker.OnCheckResultListener() {
                    @Override
                    public void onResult(boolean isChinese) {
                        DeBugLog("ChineseUserChecker", "结合IP判断是否为中国用户: " + isChinese);
                    }
                });
            }
        } else {
            //网络未连接处理
            DeBugLog("ChineseUserChecker", "网络未连接处理");
        }
    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onDestory(Activity activity) {

    }

    @Override
    public void onTerminate(Application application) {

    }

    /**
     * Logs only when sfAdConfig.isDebug is true and adds "---" to the tag, so "score" appears as
     * "score---".
     */
    @Override
    public void DeBugLog(String tag, String msg) {
        if (PlatformManager.sfAdConfig.isDebug) {
            Log.d(tag + "---", msg);
        }
    }

    /**
     * Asks Play for review info and launches the review flow only when the request succeeds; a
     * failure is only logged and the caller is never told of either outcome.
     */
    @Override
    public void score(Activity activity) {

        DeBugLog("score", "score:init ");
        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                PlatformManager.DeBugLog("score", "score:isSuccessful ");

                ReviewInfo reviewInfo = task.getResult();
                manager.launchReviewFlow(activity, reviewInfo);
            } else {
                // There was some problem, continue regardless of the result.
                DeBugLog("score", "score:unSuccessful ");
                ReviewException exception = (ReviewException) task.getException();
                exception.getErrorCode();
            }
        });

    }

    private void CallBackCocos() {
    }

    /**
     * The runtime permission exists only from API 33 on, so older devices skip the request; 100 is
     * the request code passed to the permission result callback.
     */
    private void askNotificationPermission(Activity activity) {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(activity, POST_NOTIFICATIONS) ==
                    PackageManager.PERMISSION_GRANTED) {
                // FCM SDK (and your app) can post notifications.
            } else{
                // Directly ask for the permission
                ActivityCompat.requestPermissions(activity, new String[] {POST_NOTIFICATIONS}, 100);            }
        }
    }

    /**
     * Fetches the current FCM registration token asynchronously and only logs it; a failure is
     * logged as a warning and nothing else happens.
     */
    public void getToken() {

        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w("FCM", "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();
                        Log.d("FCM",token);
                    }
                });
    }
    /**
     * When the launching intent carries "from_notification", it logs a Firebase event named by the
     * stored abtype plus the "game_enter" extra. With the default "C1_0_0_" and game_enter "daily"
     * the event is "C1_0_0_daily". A missing game_enter is joined as the text "null".
     */
    public void IsFormFireBaseNotice(Activity activity){
        Bundle extras = activity.getIntent().getExtras();
        Log.d("FCM","IsFormFireBaseNotice: " + extras );
        String abtype = DataCache.getInstance().getString("abtype", "C1_0_0_");
        Log.d("FCM","IsFormFireBaseNotice: abtype " + abtype );
        Log.d("FCM","IsFormFireBaseNotice: from_notification "+ (null != extras && extras.containsKey("from_notification")) );
        if (null != extras && extras.containsKey("from_notification")) {
            // If this is a notification with an ID field, track it as a custom event.
            Log.d("FCM","IsFormFireBaseNotice: game_enter" + extras.getString("game_enter") );
            // Fetched here so this method works even when the static field has not been set yet.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
            Bundle args = new Bundle();
            String eventKey = abtype + extras.getString("game_enter");
            args.putString("eventId", eventKey);
            mFirebaseAnalytics.logEvent(eventKey, args);
        }
    }
}
