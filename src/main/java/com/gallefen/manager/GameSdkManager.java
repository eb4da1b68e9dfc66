/*
 * Receives JSON-shaped requests through the RDAppManager base and forwards them to an ad manager
 * and a payment manager. One instance is kept in the inherited mInstance field and returned by
 * getInstance. init must run before login and before any ad, payment or lifecycle call, since it
 * is what creates both managers; login then hands the activity and the login data to each
 * manager's own init. Payment, price and event-reporting calls pull fields out of the incoming
 * JSON and pass plain values to the payment manager, while Activity lifecycle callbacks go to both
 * managers, ad manager first.
 */
package com.gallefen.manager;

import android.app.Activity;

import com.privinor.app_base.config.AD_TYPE;
import com.privinor.app_base.config.SdkConfig;
import com.privinor.app_base.log.LogUtils;
import com.privinor.app_base.manager.RDAppManager;
import com.privinor.app_base.utils.Utils;
import com.zallavel.lib_commons.DataCache;
import com.zallavel.lib_commons.UserUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GameSdkManager extends RDAppManager {
    //负责广告sdk管理 视频、插页、Banner
    AdSdkManager adSdkManager;
    //负责付费sdk管理 调起付费接口
    GamePaySdkManager gamePaySdkManager;

    /**
     * Lazily creates the instance on the first call and returns the inherited field cast back to
     * this type.
     */
    public static GameSdkManager getInstance() {
        if (mInstance == null) {
            mInstance = new GameSdkManager();
        }
        return (GameSdkManager) mInstance;
    }

    @Override
    public void init(Activity activity) {
        super.init(activity);
        // Both managers exist only after this runs, so every method below that touches them needs
        // init to have been called first, or the fields are still null.
        adSdkManager = new AdSdkManager();
        gamePaySdkManager = new GamePaySdkManager();
    }


    @Override
    public void login(JSONObject dataJson) throws JSONException {
        super.login(dataJson);

        // Each manager gets the same activity held by the base class and the same login JSON, ads
        // first, then payments.
        adSdkManager.init(mActivity,dataJson);
        gamePaySdkManager.init(mActivity,dataJson);

    }

    @Override
    public void initAD(JSONObject data) {
        super.initAD(data);
        adSdkManager.initAD(data);

    }

    @Override
    public void logout() {
        super.logout();

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });

    }

    @Override
    public void pay(JSONObject payData) {
        // Unlike most overrides here, the base method is not called; the raw JSON goes straight to
        // the payment manager.
        gamePaySdkManager.doPay(mActivity, payData);

    }

    @Override
    public void checkPayData() {

        gamePaySdkManager.checkPayData();
    }

    @Override
    public void pay_AdjustPurse(JSONObject payData) {
        try {
            // 获取 productId、price、currencyCode 和 purchaseToken
            String productId = payData.optString("productId");
            // optString gives an empty string when the key is missing, which the check below turns
            // into a price of 0.
            String priceStr = payData.optString("price");  // 获取 price 作为字符串
            String currencyCode = payData.optString("currencyCode");
            String purchaseToken = payData.optString("purchaseToken");

            System.out.println("pay_AdjustPurse1--------------priceStr===" + priceStr);

            // 尝试将 price 转换为 float
            float price = 0.0f;
            // The price stays 0.0f when the field is absent or unparsable: "4.99" becomes 4.99f,
            // while "abc" only logs a stack trace and leaves 0.0f.
            if (!priceStr.isEmpty()) {
                try {
                    price = Float.parseFloat(priceStr);  // 转换为 float
                } catch (NumberFormatException e) {
                    e.printStackTrace();  // 如果转换失败，打印堆栈
                }
            }

            System.out.println("pay_AdjustPurse1--------------price===" + price);

            gamePaySdkManager.AdjustPurse(productId, price, currencyCode, purchaseToken);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pay_AdjustPurse2(JSONObject payData) {
        try {
            // 获取 productId、price、currencyCode 和 purchaseToken
            String productId = payData.optString("productId");
            String priceStr = payData.optString("price");  // 获取 price 作为字符串
            String currencyCode = payData.optString("currencyCode");
            String purchaseToken = payData.optString("purchaseToken");

            System.out.println("pay_AdjustPurse2--------------priceStr===" + priceStr);

            // 尝试将 price 转换为 float
            float price = 0.0f;
            if (!priceStr.isEmpty()) {
                try {
                    price = Float.parseFloat(priceStr);  // 转换为 float
                } catch (NumberFormatException e) {
                    e.printStackTrace();  // 如果转换失败，打印堆栈
                }
            }

            System.out.println("pay_AdjustPurse2--------------price===" + price);

            gamePaySdkManager.AdjustPurse2(productId, price, currencyCode, purchaseToken);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getPrice(JSONObject priceData) {
        try {
            // 获取 payId
            String payId = priceData.optString("payId");
            // A missing payId is passed on as an empty string rather than stopping the call.
            gamePaySdkManager.getPrice(payId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void exitApp() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });

    }

    @Override
    public void showVideo() {
        adSdkManager.showVideoAd();
    }

    @Override
    public void showNativeInsertAd(JSONObject data) {
        super.showNativeInsertAd(data);

        adSdkManager.showInsertAd(data);
    }

    @Override
    public void showNativeBanner(JSONObject data) {
        super.showNativeBanner(data);

        // nativeType defaults to 1 when absent; 1 picks NATIVE_BANNER and any other value, such as
        // 0 or 2, picks NATIVE_BIG.
        int nativeType = data.optInt("nativeType", 1);
        LogUtils.d("showNativeBanner===" + nativeType);
        AD_TYPE adType = nativeType == 1 ? AD_TYPE.NATIVE_BANNER : AD_TYPE.NATIVE_BIG;
        adSdkManager.showBannerAd(adType);
    }

    @Override
    public void hideNativeBanner(JSONObject data) {
        super.hideNativeBanner(data);
        adSdkManager.hideBannerAd();
    }

    //上报数据统计事件
    @Override
    public void statistics(JSONObject statisticsData) {
        try {
            // 获取 eventId 和 info
            String eventId = statisticsData.optString("eventId");
            String info = statisticsData.optString("info");

            // 解析 info 中的各个字段
            JSONObject infoJson = new JSONObject(info);
            String value = infoJson.optString("value");
            String userGroup = infoJson.optString("userGroup");

            // 解析 value 字段，没有下划线时整个 value 作为前半部分
            String finalValueOne = value;
            String finalValueTwo = "";

            // Only the first underscore splits the value. Example: value "1.2_3_4" gives "1.2" and
            // "3_4"; a value with no underscore, such as "5", keeps all of it in the first part
            // and leaves the second empty.
            int firstUnderscore = value.indexOf("_");
            if (firstUnderscore != -1) {
                finalValueOne = value.substring(0, firstUnderscore);
                finalValueTwo = value.substring(firstUnderscore + 1);
            }

            // 拼接 finalValue，并将 "." 替换为 "_"
            String finalValue = (finalValueOne + "_" + eventId + "_" + finalValueTwo).replace(".", "_");

            // 根据 userGroup 的值设置 prefix
            String prefix = "";
            if ("userA".equals(userGroup)) {
                prefix = "";
            } else if ("userB".equals(userGroup)) {
                prefix = "";
            } else if ("userC".equals(userGroup)) {
                prefix = "";
            } else if ("userD".equals(userGroup)) {
                prefix = "";
            } else if ("userE".equals(userGroup)) {
                prefix = "";
            }

            // 最终拼接 prefix 和 finalValue
            String finalEventName = prefix + "1_0_" + finalValue;

            System.out.println(finalEventName);
            // Both the raw eventId and the built name are passed, so the receiver sees the
            // original id alongside the composed one.
            gamePaySdkManager.onEventObject(eventId, finalEventName);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void investment(JSONObject  investmentData) {
        // 从传入 JSON 对象中获取 eventId
        String eventId = investmentData.optString("eventId");
        System.out.println("上报在线时间================" + investmentData);

        // 获取 eventId 对应的值
        String adjustmentValue = Utils.getStringBykey(mActivity, eventId);
        if (adjustmentValue != null) {
            // 使用 adjustmentValue 上报 Adjust 事件
            System.out.println(adjustmentValue);
            gamePaySdkManager.AdjustEvent(adjustmentValue);
        } else {
            System.out.println("未匹配到有效的 eventId: " + eventId);
        }

    }

    @Override
    public void openPrivacyPolicy() {
        super.openPrivacyPolicy();
        // Posted to the UI thread so the privacy page's view work happens there whatever thread
        // called this method.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserUtils.showUserPrivate(mActivity, SdkConfig.PRIVATE_FILE, "隐私协议");
            }
        });
    }

    @Override
    public void openGoogleScoreUI() {
        adSdkManager.score();
        System.out.println("打开谷歌评价弹窗================");
    }

    @Override
    public void reportVersion(JSONObject versionData) {

        String finalVersion = versionData.optString("version");
        System.out.println(finalVersion);

        // The version is stored under the "abtype" key; a missing version stores an empty string.
        DataCache.getInstance().setString("abtype", finalVersion);

    }



    @Override
    public void onStart() {
        // Each lifecycle callback forwards to the ad manager and then the payment manager, without
        // calling the base method.
        adSdkManager.onStart();
        gamePaySdkManager.onStart();
    }

    @Override
    public void onResume() {
        adSdkManager.onResume();
        gamePaySdkManager.onResume();

    }

    @Override
    public void onStop() {
        adSdkManager.onStop();
        gamePaySdkManager.onStop();

    }

    @Override
    public void onPause() {
        adSdkManager.onPause();
        gamePaySdkManager.onPause();

    }

    @Override
    public void onDestroy() {
        adSdkManager.onDestroy();
        gamePaySdkManager.onDestroy();

    }

}
