/*
 * Handles the game's sign-in, price lookups and purchases through GooglePayManager and reports
 * every outcome to the game through RDAppManager. init reports a login at once, with the device's
 * ANDROID_ID as the user id. doPay and checkPayData both go through CheckNoPayOrder. Its listener
 * separates three cases: older purchases already rewarded (AdjustPurse), older purchases still
 * owed a reward (reRepay), and new purchases (PaySucceed and PayFail). Results use "0" for success
 * and "1" for failure, with details in a string map.
 */
package com.gallefen.manager;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.privinor.app_base.ad.GamePayBase;
import com.privinor.app_base.jni.JniApi;
import com.privinor.app_base.manager.RDAppManager;
import com.zallavel.googlePlay.GooglePayManager;
import com.zallavel.lib_commons.DataCache;
import com.zallavel.lib_commons.GetPriceListener;
import com.zallavel.lib_commons.SfIsPayOrderListener;
import com.zallavel.sdk_manager.PlatformManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GamePaySdkManager extends GamePayBase {

    @Override
    public void init(Activity activity,JSONObject jsonObject){
        super.init(activity,jsonObject);
        // Login is part of init, so the game has a user id before any price or pay call.
        doLogin(activity);
    }


    public void doLogin(final Activity activity){
        System.out.println("doLogin==========================");
        // Only userId differs between devices. The nickname is fixed and the avatar is empty.
        final Map<String,String> data = new HashMap<>();
        data.put("userId",getDeviceId(activity));
        data.put("nickName","匿名用户");
        data.put("avatarUrl","");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted on the UI thread with a "success" status and the user map.
                JniApi.doSomething(60001,"success",data);
            }
        });
    }

    public String getDeviceId(Context context) {
        // On current Android versions ANDROID_ID is fixed per app signing key, user and device,
        // and it changes after a factory reset. The user id inherits those rules.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public void getPrice(String productId){
        PlatformManager.DeBugLog("getPrice","getPrice: ");
        GooglePayManager.getPrice(mActivity, productId, new GetPriceListener() {
            @Override
            public void onSucceed(String id, String priceCurrencyCode, String price) {
                // The currency code is logged here but not passed to the game. Only priceId and
                // price go into the map.
                PlatformManager.DeBugLog("getPrice","onSucceed: "+ priceCurrencyCode + "=======>" + PlatformManager.callBackConfig.GetPriceFunction + "(\"" + id + "\",\"" + price + "\",\"" + priceCurrencyCode + "\")");
                Map<String,String> map = new HashMap<>();
                map.put("priceId",id);
                map.put("price",price);
                RDAppManager.pushGetPriceResult("0",map);
            }
            @Override
            public void onFailed(String s) {
                PlatformManager.DeBugLog("getPrice","error: ");
                Map<String,String> map = new HashMap<>();
                // A failure sends the placeholder id "a" and a null price, so the game is not told
                // which product failed.
                map.put("priceId","a");
                map.put("price",null);
                RDAppManager.pushGetPriceResult("1",map);
            }
        });
    }

    @Override
    public void doPay(Activity activity, JSONObject data) {
        String productId = data.optString("productId");
        // A missing productId becomes "" and a missing money becomes "0". Double.parseDouble
        // throws NumberFormatException if money is not numeric.
        String price = data.optString("money","0");

        // Pay type 1: a consumable in-app product.
        GooglePayManager.CheckNoPayOrder(activity, 1, Double.parseDouble(price), productId,
                new SfIsPayOrderListener() {
            @Override
            public void BePayAndReward(String productId, float price, String isoCurrencyCode, String purchaseToken) {
                // 安卓备份 之前发过充值奖励,本次不走支付
                AdjustPurse(productId, price, isoCurrencyCode, purchaseToken);
            }

            @Override
            public void BePayNotReward(String productId, String price, String isoCurrencyCode, String purchaseToken) {
                // 安卓备份 之前没发过充值的奖励,补发
                reRepay(productId, price, isoCurrencyCode, purchaseToken);
            }

            @Override
            public void PaySucceed(String productId, String orderId, float price, String isoCurrencyCode, String purchaseToken) {
                PlatformManager.DeBugLog("onPay","paystep----onSucceed-------------------------------"+productId+"<==>"+orderId+"<==>"+price+"<==>"+isoCurrencyCode+"<==>"+purchaseToken);
                // 支付成功
                Map<String,String> map = new HashMap<>();
                // isRePay "false" marks a new purchase. reRepay sends the same fields with "true",
                // and this map alone carries orderId.
                map.put("flag",String.valueOf(true));
                map.put("isRePay",String.valueOf(false));
                map.put("productId",productId);
                map.put("orderId",orderId);
                map.put("price",String.valueOf(price));
                map.put("currencyCode",isoCurrencyCode);
                map.put("purchaseToken",purchaseToken);
                map.put("packName2",mActivity.getPackageName());
                payResult(true,map);
                // Destroy follows every final outcome (success, cancel, failure). It is skipped
                // for "openView", which only logs.
                GooglePayManager.Destroy();
            }
            @Override
            public void PayFail(String s) {
                PlatformManager.DeBugLog("onPay","paystep----onfailed-------------------------------"+s);
                Map<String,String> map = new HashMap<>();
                    // A cancel sends "1" with an empty map, without a flag key. Any other failure
                    // except "openView" sends "1" with flag "false".
                    if (s.equals("BeQuit")) {//取消
                        PlatformManager.DeBugLog("onPay","paystep----cancel-------------------------------cancel");
                        payResult(false,map);
                        GooglePayManager.Destroy();
                    } else {
                        if (s.equals("openView")) {
                            PlatformManager.DeBugLog("onPay","paystep----openView-------------------------------");
                        } else {
                            PlatformManager.DeBugLog("onPay","paystep----fail-------------------------------");
                            // 支付失败
                            map.put("flag",String.valueOf(false));
                            payResult(false,map);
                            GooglePayManager.Destroy();
                        }
                    }
            }
        });
    }

    public void payResult(boolean result,Map<String,String> map){
        RDAppManager.pushPayResult(result?"0":"1",map);
    }

    // 检查支付订单
    public void checkPayData() {
        System.out.println("sfSevrer==================checkPayData");
        // Runs with no activity and fixed placeholder arguments. Only the two recovery callbacks
        // act; PaySucceed and PayFail do nothing here.
        GooglePayManager.CheckNoPayOrder(null, 1, 0.11, "checkPay", new SfIsPayOrderListener() {
            @Override
            public void BePayAndReward(String productId, float price, String isoCurrencyCode, String purchaseToken) {
                // 安卓备份 之前发过充值奖励,本次不走支付
                System.out.println("=========resumepay==========发现未完成订单===已经发奖励");
                AdjustPurse(productId, price, isoCurrencyCode, purchaseToken);
            }

            @Override
            public void BePayNotReward(String productId, String price, String isoCurrencyCode, String purchaseToken) {
                // 安卓备份 之前没发过充值的奖励,补发
                System.out.println("=========resumepay==========发现未完成订单===补发奖励");
                reRepay(productId, price, isoCurrencyCode, purchaseToken);
            }

            @Override
            public void PaySucceed(String productId, String orderId, float price, String isoCurrencyCode, String purchaseToken) {

            }

            @Override
            public void PayFail(String s) {

            }
        });
    }

    // 支付成功
    public void AdjustPurse(String productId, float price, String currencyCode, final String purchaseToken) {
        PlatformManager.DeBugLog("AdjustPurse","sfSevrer==========check==2"+productId+price+currencyCode+purchaseToken);
        // RepayStep is stored as "1" before the game is told. Unlike the PaySucceed map, this one
        // has no isRePay or orderId.
        DataCache.getInstance().setString(PlatformManager.saveKey.RepayStep, "1");
        Map<String,String> map = new HashMap<>();
        map.put("flag",String.valueOf(true));
        map.put("productId",productId);
        map.put("price",String.valueOf(price));
        map.put("currencyCode",currencyCode);
        map.put("purchaseToken",purchaseToken);
        map.put("packName2",mActivity.getPackageName());
        // Sent through pushCheckPayResult rather than pushPayResult, so the game can tell an
        // already-rewarded purchase from a new one.
        RDAppManager.pushCheckPayResult("0", map);
    }

    // 上报
    public void AdjustPurse2(String productId, float price, String currencyCode, String purchaseToken) {
        PlatformManager.DeBugLog("AdjustPurse2","sfSevrer==========check==5");
        // Passes the purchase straight to GooglePayManager.sendPurchaseEvent2 without notifying
        // the game.
        GooglePayManager.sendPurchaseEvent2(productId,price,currencyCode,purchaseToken);
    }

    // 错误日志
    public static void errorReport(String string, String string2) {
        System.out.println("====AndroidManager OnError========" + string+string2);
        Map<String,String> map = new HashMap<>();
        map.put(string,string2);
    }

    // 重发充值
    public void reRepay(String productId, String price, String currencyCode, String purchaseToken){
        PlatformManager.DeBugLog("reRepay", "--------恢复上次购买----------" + PlatformManager.callBackConfig.rePayFunction + "(\"" + productId + "\",\"" + price + "\",\"" + currencyCode + "\",\"" + purchaseToken + "\",\"" + mActivity.getPackageName() + "\")");
        Map<String,String> map = new HashMap<>();
        map.put("flag",String.valueOf(true));
        map.put("isRePay",String.valueOf(true));
        map.put("productId",productId);
        // String.valueOf returns a non-null String unchanged and gives "null" for null, so price
        // keeps the listener's text.
        map.put("price",String.valueOf(price));
        map.put("currencyCode",currencyCode);
        map.put("purchaseToken",purchaseToken);
        map.put("packName2",mActivity.getPackageName());
        // Goes through payResult, so the game gets the same "0" as for a new purchase and has to
        // read isRePay to tell the two apart.
        payResult(true,map);
    }
    // firebase事件发送
    public void onEventObject(String eventId, String eventName) {
        PlatformManager.DeBugLog("reRepay", "------------onEventObject------------ " + eventId + "-----------" + eventName);
        // Forwards the event id and the event name to PlatformManager.FireBaseEvent unchanged.
        PlatformManager.FireBaseEvent(eventId,eventName);
    }

    // 广告次数
    public  void AdjustEvent(String adPoint){
        // Same forwarding as AdSdkManager.AdjustEvent.
        PlatformManager.AdjustEvent(adPoint);
    }
}
