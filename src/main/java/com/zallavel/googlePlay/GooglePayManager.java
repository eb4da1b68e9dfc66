/*
 * Runs Google Play purchases for one-time products and subscriptions, and reports completed
 * purchases to Adjust and Firebase Analytics. CheckNoPayOrder is the entry point: it first looks
 * in DataCache for a stored purchase, and only when none is found does pay build a fresh
 * BillingClient through initBillingClient and hand it to contectGoogle. contectGoogle connects,
 * consumes a leftover matching in-app purchase, looks up the product and opens the Play purchase
 * sheet. The purchase listener then consumes or acknowledges the purchase, stores it for later
 * recovery and calls back. ResumePayData and getPrice build their own clients, and every flow
 * shares one set of static fields, so a new flow replaces the previous client; Destroy ends the
 * connection and clears that state.
 */
package com.zallavel.googlePlay;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustPurchaseVerificationResult;
import com.adjust.sdk.OnPurchaseVerificationFinishedListener;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.collect.ImmutableList;
import com.zallavel.lib_commons.DataCache;
import com.zallavel.lib_commons.GetPriceListener;
import com.zallavel.lib_commons.PayResumeListener;
import com.zallavel.lib_commons.SfIsPayOrderListener;
import com.zallavel.lib_commons.SfPayCallListener;
import com.zallavel.sdk_manager.PlatformManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;
import java.util.Objects;

/**
 * Holds only static members apart from DeBugLog, so callers never need an instance and every
 * method works on the same shared client and flags.
 */
public class GooglePayManager {
    /**
     * Client shared by all flows. initBillingClient, ResumePayData and getPrice each replace it,
     * and Destroy nulls it. Async callbacks read this field when they fire, so a later replacement
     * changes which client they use.
     */
    private static BillingClient billingClient;
    /**
     * Listener given to the current client. ResumePayData and getPrice install listeners that do
     * nothing, because their clients only run queries.
     */
    private static PurchasesUpdatedListener purchasesUpdatedListener;
    /**
     * Built in contectGoogle from the product details query and passed to BillingFlowParams. It
     * holds only the entry built last.
     */
    private static List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList;
    /**
     * Set in ResumePayData when any owned subscription matches a requested id; getPrice and
     * Destroy reset it.
     */
    private static boolean hasPurchased;
    /**
     * Set in initBillingClient and used there for the purchaseReady event.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * ownedPayIds collects matched ids, each with a leading underscore, so owning "a" and "c"
     * gives "_a_c". offToken is the subscription offer token chosen in contectGoogle.
     */
    private static String ownedPayIds, offToken;
    /**
     * Makes the purchase report one-shot: both sendPurchaseEvent methods set it on first use and
     * return early afterwards. Only initBillingClient resets it to false; Destroy leaves it alone.
     */
    private static Boolean isSend = false;
    /**
     * Price given to initBillingClient. The consume callback reports it as the paid amount. It is
     * null after Destroy.
     */
    private static Double PriceB = null;


    /**
     * Builds an Adjust purchase event with revenue, the first product id and the token, tracks it
     * and starts Adjust's Play Store verification. The isSend guard limits this to one report per
     * flow. Because it ends with Destroy, call it only once the purchase flow is finished.
     */
    public static void sendPurchaseEvent(Purchase purchase, Activity activity, Double price, String currencyCode, String purchaseToken) {
        PlatformManager.DeBugLog("paystep", "sendPurchaseEvent: " + price + "----------" + purchase);
        if (isSend) return;
        isSend = true;
        AdjustEvent adjustEvent = new AdjustEvent(PlatformManager.adjustConfig.purchase);
        adjustEvent.setRevenue(price, currencyCode);
        // Only the first product of the purchase is attached, so a purchase with several products
        // reports one id.
        adjustEvent.setProductId(purchase.getProducts().get(0));
        adjustEvent.setPurchaseToken(purchaseToken);
        Adjust.trackEvent(adjustEvent);
        // The same event is also handed to the verification call, whose result comes back
        // asynchronously to the listener below.
        Adjust.verifyAndTrackPlayStorePurchase(adjustEvent, new OnPurchaseVerificationFinishedListener() {
            @Override
            public void onVerificationFinished(AdjustPurchaseVerificationResult verificationResult) {
                // Verification details are logged only when the debug flag in the ad config is on.
                if( PlatformManager.sfAdConfig.isDebug){
                    PlatformManager.DeBugLog("--------------Verification status: " ,verificationResult.getVerificationStatus());
                    PlatformManager.DeBugLog("--------------Code: ",String.valueOf(verificationResult.getCode()));
                    PlatformManager.DeBugLog("--------------Message: ", verificationResult.getMessage());
                }
                if (Objects.equals(verificationResult.getVerificationStatus(), "success")) {

                }
            }
        });
        // Runs right after verification starts, without waiting for its listener. It ends the
        // billing connection and clears PriceB, offToken and the analytics instance.
        Destroy();
    }

    /**
     * Reports a purchase recovered from DataCache: the Adjust event carries only revenue and
     * currency. It then writes "0" to all five repay keys, which CheckNoPayOrder reads as "no
     * pending order". Unlike sendPurchaseEvent, it leaves the billing client running.
     */
    public static void sendPurchaseEvent2(String productId, float price, String currencyCode, String purchaseToken) {
        PlatformManager.DeBugLog("paystep", "sendPurchaseEvent: " + price + "----------" + productId);
        if (isSend) return;
        isSend = true;
        AdjustEvent adjustEvent = new AdjustEvent(PlatformManager.adjustConfig.purchase);
        adjustEvent.setRevenue(price, currencyCode);
        Adjust.trackEvent(adjustEvent);
        // Once the product id key is "0", the next CheckNoPayOrder call goes on to a new payment
        // instead of reporting a pending order.
        DataCache.getInstance().setString(PlatformManager.saveKey.RepayDataProductId, "0");
        DataCache.getInstance().setString(PlatformManager.saveKey.RepayDataPrice, "0");
        DataCache.getInstance().setString(PlatformManager.saveKey.RepayDataCurrencyCode, "0");
        DataCache.getInstance().setString(PlatformManager.saveKey.RepayDataPurchaseToken, "0");
        DataCache.getInstance().setString(PlatformManager.saveKey.RepayStep, "0");
    }

    /**
     * Tears down earlier state, records the price, logs a purchaseReady event and builds a new
     * BillingClient. The client's listener handles results by type: 1 consumes, 2 acknowledges. It
     * does not connect, so contectGoogle must follow with the matching type string (1 → "inapp", 2
     * → "subs"), as pay does.
     */
    public static void initBillingClient(Activity activity, int type, Double price, SfPayCallListener listener) {
        // Must come before the assignments below, because Destroy nulls PriceB and
        // mFirebaseAnalytics. Without it, the previous client's connection would stay open.
        Destroy();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        PriceB = price;
        PlatformManager.DeBugLog("paystep", "initsdk: " + price + "--------" + PriceB);
        // Rearms the one-shot report guard for this new purchase.
        isSend = false;
        Bundle bundle = new Bundle();
        // The price is logged as text: 4.99 becomes "4.99", and a null price becomes "null".
        bundle.putString("purchaseReady", String.valueOf(price));
        mFirebaseAnalytics.logEvent("purchaseReady", bundle);
        offToken=null;

        // The billing library requires pending purchases to be enabled when the client is built;
        // this enables them for one-time products.
        PendingPurchasesParams pendingPurchasesParams = PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .build();

        // Play calls this after launchBillingFlow with the outcome of the purchase sheet. It
        // captures this call's type and listener, so results are always handled with the settings
        // from the latest init.
        purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

                // A result of OK with a null list does not take this branch; it ends in the final
                // else and is reported as "其他错误".
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                    // Each returned purchase is consumed or acknowledged separately, so several
                    // purchases in one update produce several callbacks.
                    for (Purchase purchase : purchases) {
                        // 购买完成，并确认交易
                        if (type == 1) {
                            //消耗型商品 去消耗
                            ConsumeParams consumeParams =
                                    ConsumeParams.newBuilder()
                                            .setPurchaseToken(purchase.getPurchaseToken())
                                            .build();
                            // On success, it saves the purchase to DataCache for recovery and then
                            // reports it through onSucceed. On failure, it reports the library's
                            // debug message.
                            ConsumeResponseListener consumeListener = new ConsumeResponseListener() {
                                @Override
                                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                        if (!isSend) {
                                            System.out.println("可以发送统计1");
                                        }
                                        // PriceB goes through text to float: 4.99 becomes "4.99",
                                        // then 4.99f. If Destroy has already nulled PriceB, the
                                        // text is "null" and parseFloat throws
                                        // NumberFormatException.
                                        String DataPrictStr = String.valueOf(PriceB);
                                        float DataPriceFloat = Float.parseFloat(DataPrictStr);
                                        // Writing a non-"0" product id marks a pending order for
                                        // CheckNoPayOrder. RepayStep is not written here, so
                                        // CheckNoPayOrder branches on whatever value was stored
                                        // before, which is "0" after sendPurchaseEvent2.
                                        DataCache.getInstance().setString(PlatformManager.saveKey.RepayDataProductId, purchase.getProducts().get(0));
                                        DataCache.getInstance().setString(PlatformManager.saveKey.RepayDataPrice, DataPrictStr);
                                        // The currency is fixed to "USD", and the price is the
                                        // caller-supplied PriceB, not a value read from the
                                        // purchase.
                                        DataCache.getInstance().setString(PlatformManager.saveKey.RepayDataCurrencyCode, "USD");
                                        DataCache.getInstance().setString(PlatformManager.saveKey.RepayDataPurchaseToken, outToken);
                                        // The order id comes from the purchase, and the token is
                                        // the one returned by the consume response.
                                        listener.onSucceed(purchase.getProducts().get(0), purchase.getOrderId(), DataPriceFloat, "USD", outToken);
                                        System.out.println("购买确认成功");
                                    } else {
                                        listener.onFailed("购买确认失败: " + billingResult.getDebugMessage());
                                        System.out.println("购买确认失败: " + billingResult.getDebugMessage());
                                    }
                                }
                            };
                            // Consumption is async; the outcome arrives in consumeListener above.
                            billingClient.consumeAsync(consumeParams, consumeListener);
                        } else if (type == 2) {
                            //订阅型商品
                            AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
                                // For subscriptions, success only prints. This path never calls
                                // listener.onSucceed; only a failure reaches the listener.
                                @Override
                                public void onAcknowledgePurchaseResponse(BillingResult consumeResult) {
                                    if (consumeResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                        if (!isSend) {
                                            System.out.println("可以发送统计2");
                                        }
                                        System.out.println("购买确认成功");
                                    } else {
                                        listener.onFailed("购买确认失败: " + consumeResult.getDebugMessage());
                                        System.out.println("购买确认失败: " + consumeResult.getDebugMessage());
                                    }
                                }
                            };
                            AcknowledgePurchaseParams acknowledgePurchaseParams =
                                    AcknowledgePurchaseParams.newBuilder()
                                            .setPurchaseToken(purchase.getPurchaseToken())
                                            .build();
                            // Acknowledges the purchase by its token; the result goes to the
                            // listener built above.
                            billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
                        }
                    }
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                    // A user cancel arrives as the literal "BeQuit", which callers can match.
                    listener.onFailed("BeQuit");
                } else {
                    System.out.println("");
                    // Covers every other response code, plus OK with a null purchase list.
                    listener.onFailed("其他错误");
                }
            }
        };
        // Both branches build identical clients; only the debug log text differs.
        if (type == 1) {
            if (billingClient != null) {
                System.out.println("paystep----billingClient Is not Null");
            }
            billingClient = BillingClient.newBuilder(activity)
                    .setListener(purchasesUpdatedListener)
                    .enablePendingPurchases(pendingPurchasesParams)
                    .build();
            PlatformManager.DeBugLog("paystep", "initsdk21: ");
        } else {
            billingClient = BillingClient.newBuilder(activity)
                    .setListener(purchasesUpdatedListener)
                    .enablePendingPurchases(pendingPurchasesParams)
                    .build();
            PlatformManager.DeBugLog("paystep", "initsdk22: ");
        }
        PlatformManager.DeBugLog("paystep", "initsdk21: ");
    }

    /**
     * Needs initBillingClient to have set billingClient first. On setup, for "inapp" it looks for
     * an owned purchase of payId and consumes it. Separately, when setup is OK, it queries payId's
     * details and opens the purchase sheet. The type string is used directly as the Play product
     * type.
     */
    public static void contectGoogle(Activity activity, String type, String payId, SfPayCallListener listener) {
        PlatformManager.DeBugLog("paystep", "contectGoogle: ");
        /*先链接到商店*/
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Runs before the setup result is checked below, so this purchase query is issued
                // even when setup failed.
                if ("inapp".equals(type)) {
                    //补单：只处理第一笔匹配的未消耗订单
                    QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build();
                    billingClient.queryPurchasesAsync(queryPurchasesParams, new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                            // An empty list of owned purchases does nothing here.
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !list.isEmpty()) {
                                if (PlatformManager.sfAdConfig.isDebug){
                                    PlatformManager.DeBugLog("paystep", "purchase1：" + list);
                                }
                                for (Purchase purchase : list) {
                                    if (PlatformManager.sfAdConfig.isDebug){
                                        PlatformManager.DeBugLog("paystep", "purchase22：" + purchase);
                                    }
                                    // Only a purchase whose first product is payId is matched, and
                                    // the break at the end consumes only the first match.
                                    if (purchase.getProducts().get(0).equals(payId)) {
                                        String oId = purchase.getOrderId();
                                        // Only order ids of three or more characters are checked.
                                        // A wrong prefix reports "訂單號異常" through onFailed, but
                                        // consumption still goes ahead for that purchase.
                                        if (oId != null && oId.length() >= 3) {
                                            String prefix = oId.substring(0, 3);
                                            System.out.println("前綴: " + oId.substring(0, 3));
                                            if (!prefix.equals("GPA")) {
                                                listener.onFailed("訂單號異常");
                                            }
                                        }
                                        // This consume outcome is only printed. The listener is
                                        // not called, and nothing is written to DataCache for it.
                                        ConsumeResponseListener consumeListener = new ConsumeResponseListener() {
                                            @Override
                                            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                                    System.out.println("购买核销");
                                                } else {
                                                    System.out.println("购买核销失败: " + billingResult.getDebugMessage());
                                                }
                                            }
                                        };
                                        ConsumeParams consumeParams =
                                                ConsumeParams.newBuilder()
                                                        .setPurchaseToken(purchase.getPurchaseToken())
                                                        .build();
                                        // This consumption and the product query below run at the
                                        // same time, with no ordering between them.
                                        billingClient.consumeAsync(consumeParams, consumeListener);
                                        break;
                                    }
                                }
                            }
                        }
                    });

                }

                // When setup is not OK, nothing else happens here and the listener gets no
                // callback from this path.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    PlatformManager.DeBugLog("paystep", "contectGoogle: The BillingClient is ready. You can query purchases here.");
                    //链接成功
                    PlatformManager.DeBugLog("paystep", "contectGoogle: payid." + payId + "-----" + type + "--11111");
                    // Queries a single product with payId as its id and the type string as its
                    // product type.
                    List<QueryProductDetailsParams.Product> productList = Arrays.asList(
                            QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(payId)
                                    .setProductType(type)
                                    .build());
                    QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                            .setProductList(productList)
                            .build();
                    if (PlatformManager.sfAdConfig.isDebug){
                        PlatformManager.DeBugLog("paystep", "contectGoogle:again" + queryProductDetailsParams);
                        PlatformManager.DeBugLog("paystep", "contectGoogle:onBillingSetupFinished: " + billingClient.toString());
                    }
                    billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
                        public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                            PlatformManager.DeBugLog("paystep", "contectGoogle: check billingResult");
                            // 处理返回的结果，根据billingResult.getResponseCode()判断是否成功
                            int responseCode = billingResult.getResponseCode();
                            // A failed query or an empty result stops the flow and reports the
                            // response code and debug message through onFailed.
                            if (responseCode != BillingClient.BillingResponseCode.OK || productDetailsList == null || productDetailsList.isEmpty()) {
                                // 查询失败，打印错误信息
                                String debugMessage = billingResult.getDebugMessage();
                                Log.e("paystep", "查询商品失败    code = " + responseCode + "    msg = " + debugMessage);
                                listener.onFailed("查询商品失败    code = " + responseCode + "    msg = " + debugMessage);
                                return;
                            }
                            // 查询成功，处理返回的商品列表
                            if ("inapp".equals(type)) {
                                // 2.2.处理商品列表获取商品详情参数
                                for (int i = 0; i < productDetailsList.size(); i++) {
                                    PlatformManager.DeBugLog("paystep", "roductDetailsList.size()" + i);
                                    // A fixed-size list with exactly one entry.
                                    productDetailsParamsList = Arrays.asList(
                                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                                    // 从ProductDetails原始信息里得到需要的信息
                                                    .setProductDetails(productDetailsList.get(i))
                                                    .build()
                                    );
                                }
                            } else if ("subs".equals(type)) {
                                // 2.3.订阅型商品需要使用OfferToken，并且构造方法不同
                                PlatformManager.DeBugLog("paystep", "roductDetailsList.size1()");
                                ProductDetails productDetails;
                                for (int i = 0; i < productDetailsList.size(); i++) {
                                    productDetails = productDetailsList.get(i);
                                    PlatformManager.DeBugLog("paystep", "productDetails:");
                                    // The inner bound is the product list size, so with one
                                    // product only j = 0 runs and offToken is the token of the
                                    // first offer.
                                    for (int j = 0; j < productDetailsList.size(); j++) {
                                        // 订阅型商品可能会有多个可选套餐
                                        PlatformManager.DeBugLog("paystep", "getSubscriptionOfferDetails:");
                                        offToken = productDetails.getSubscriptionOfferDetails().get(j).getOfferToken();
                                        PlatformManager.DeBugLog("paystep", "offToken:");
                                    }

                                    // Each subscription product entry carries the offer token just
                                    // chosen; the launch call needs it.
                                    productDetailsParamsList = ImmutableList.of(
                                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                                    .setProductDetails(productDetailsList.get(i))
                                                    .setOfferToken(offToken)
                                                    .build()
                                    );
                                    PlatformManager.DeBugLog("paystep", "process returned productDetailsList");
                                }
                            } else {
                                PlatformManager.DeBugLog("paystep", "contectGoogle: unNowen");
                            }


                            // Uses productDetailsParamsList as left by the branch above.
                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                    .setProductDetailsParamsList(productDetailsParamsList)
                                    .build();

                            // Launch the billing flow
                            PlatformManager.DeBugLog("paystep", "Launch the billing flow");
                            // Opens the Play purchase sheet over the activity. The result arrives
                            // later in the purchasesUpdatedListener set up in initBillingClient.
                            billingClient.launchBillingFlow(activity, billingFlowParams);
                            // Sent right after the sheet opens. Through CheckNoPayOrder it reaches
                            // the caller as PayFail("openView"), and a real success or failure for
                            // the same flow can still follow.
                            listener.onFailed("openView");
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A dropped connection is only logged: there is no retry, and the listener is not
                // called.
                PlatformManager.DeBugLog("paystep", "contectGoogle: fail");
            }
        });
    }


    /**
     * Maps payType to the Play product type: 1 becomes "inapp", 2 becomes "subs".
     * initBillingClient still runs for any other value, but then only a log line follows and the
     * listener is never called.
     */
    private static void pay(Activity activity, int payType, Double price, String payId, SfPayCallListener listener) {
        initBillingClient(activity, payType, price, listener);
        PlatformManager.DeBugLog("paystep", "pay: " + payId);
        if (payType == 1) {
            PlatformManager.DeBugLog("paystep", "pay1: ");
            contectGoogle(activity, "inapp", payId, listener);
        } else if (payType == 2) {
            PlatformManager.DeBugLog("paystep", "pay2: ");
            contectGoogle(activity, "subs", payId, listener);
        } else {
            PlatformManager.DeBugLog("paystep", "类型错误");
        }

    }

    /**
     * Checks which subscriptions the user owns, out of ids joined by "_". It replaces
     * billingClient without calling Destroy, and its client's listener does nothing. Results come
     * back as a single callback: onSucceed with the matched ids, or onFailed.
     */
    public static void ResumePayData(Activity activity, String payId, PayResumeListener listener) {
        PlatformManager.DeBugLog("ResumePayData", "initsdk: ");
        // Splits on "_", so "a_b_c" becomes ["a","b","c"]. An id that itself contains an
        // underscore is split into parts.
        String[] payIdArr = payId.split("_");
        // Resets the result fields here because both are static and were filled by earlier calls.
        hasPurchased = false;
        ownedPayIds = "";
        PendingPurchasesParams pendingPurchasesParams = PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .build();
        purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            }
        };
        billingClient = BillingClient.newBuilder(activity)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases(pendingPurchasesParams)
                .build();
        PlatformManager.DeBugLog("ResumePayData", "initsdk21: ");

        // Only subscriptions are queried; owned one-time products are not seen here.
        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                // Connection to the Google Play Billing service was lost.
                PlatformManager.DeBugLog("ResumePayData", "onBillingServiceDisconnected");
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                PlatformManager.DeBugLog("ResumePayData", "onBillingSetupFinished");
                // The query runs whatever the setup result was. If it fails, the else branch below
                // reports it.
                billingClient.queryPurchasesAsync(queryPurchasesParams, new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                        // A null purchase list takes the failure branch, with the library's debug
                        // message.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                            if (PlatformManager.sfAdConfig.isDebug){
                                PlatformManager.DeBugLog("ResumePayData", "purchase1：" + purchases);
                            }
                            for (Purchase purchase : purchases) {
                                PlatformManager.DeBugLog("ResumePayData", "purchase2：" + purchases);
                                for (int i = 0; i < payIdArr.length; i++) {
                                    // Compares only the first product of each purchase. break
                                    // stops at the first match per purchase, but two purchases of
                                    // "a" would append "a" twice, giving "_a_a".
                                    if (purchase.getProducts().get(0).equals(payIdArr[i])) {
                                        hasPurchased = true;
                                        ownedPayIds += ("_" + payIdArr[i]);
                                        break;
                                    }
                                }
                            }
                            // ownedPayIds keeps its leading underscore, for example "_a_c".
                            if (hasPurchased) {
                                listener.onSucceed(ownedPayIds);
                                PlatformManager.DeBugLog("ResumePayData", "用户曾经购买过该商品: " + ownedPayIds);
                                System.out.println("用户曾经购买过该商品: " + ownedPayIds);
                            } else {
                                listener.onFailed("用户没有购买过该商品: ");
                                PlatformManager.DeBugLog("ResumePayData", "用户没有购买过该商品: " + payId);
                                System.out.println("用户没有购买过该商品: " + payId);
                            }
                        } else {
                            listener.onFailed("查询购买记录失败: " + billingResult.getDebugMessage());
                            PlatformManager.DeBugLog("ResumePayData", "查询购买记录失败: " + billingResult.getDebugMessage());
                            System.out.println("查询购买记录失败: " + billingResult.getDebugMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches prices for product ids joined by ",". For example, "p1,p2" runs two separate
     * queries. The listener is called once per id, success or failure, in no guaranteed order. It
     * also replaces billingClient without calling Destroy.
     */
    public static void getPrice(Activity activity, String productId, GetPriceListener listener) {
        PlatformManager.DeBugLog("getPrice", "initsdk: ");
        String[] productIdArr = productId.split(",");
        hasPurchased = false;
        PendingPurchasesParams pendingPurchasesParams = PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .build();
        // PurchasesUpdatedListener
        purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            }
        };

        // Initialize BillingClient
        billingClient = BillingClient.newBuilder(activity)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases(pendingPurchasesParams)
                .build();
        PlatformManager.DeBugLog("getPrice", "initsdk21: ");
        QueryPurchasesParams queryPurchaseParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                PlatformManager.DeBugLog("getPrice", "onBillingServiceDisconnected");
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                PlatformManager.DeBugLog("getPrice", "onBillingSetupFinished");
                // Each id gets its own query instead of one combined query, so one missing id
                // fails on its own.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    for (int i = 0; i < productIdArr.length; i++) {
                        queryProductDetails(productIdArr[i], listener);
                    }
                } else {
                    // A setup failure gives a single onFailed call, not one per id.
                    listener.onFailed("查询价格失败: " + billingResult.getDebugMessage());
                    PlatformManager.DeBugLog("getPrice", "查询价格失败: " + billingResult.getDebugMessage());
                    System.out.println("查询价格失败: " + billingResult.getDebugMessage());
                }
            }
        });
    }

    /**
     * Queries one in-app product through the current billingClient and calls listener.onSucceed
     * for each result with its id, ISO currency code and store-formatted price.
     */
    private static void queryProductDetails(String productId, GetPriceListener listener) {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.INAPP)
                .build());

        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();
        if (PlatformManager.sfAdConfig.isDebug){
            PlatformManager.DeBugLog("getPrice", "queryProductDetails" + productId);
        }
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult, productDetailsList) -> {

            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && productDetailsList != null && productDetailsList.size() > 0) {
                if (PlatformManager.sfAdConfig.isDebug){
                    PlatformManager.DeBugLog("getPrice", "queryProductDetails2" + productDetailsList);
                }
                for (ProductDetails productDetails : productDetailsList) {
                    // 获取商品详情相关信息
                    String id = productDetails.getProductId();
                    String formattedPrice = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                    // Currency.toString() returns the ISO code (for example "USD"), and that code
                    // is what gets passed on, not the symbol.
                    Currency currency = Currency.getInstance(productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode());
                    String symbol = currency.getSymbol();
                    // The price in millionths of the currency unit, so 4990000 means 4.99. It is
                    // only logged.
                    long priceAmountMicros = productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
                    if (PlatformManager.sfAdConfig.isDebug) {
                        PlatformManager.DeBugLog("getPrice", "Product ID: " + id);
                        PlatformManager.DeBugLog("getPrice", "Price: " + formattedPrice);
                        PlatformManager.DeBugLog("getPrice", "Currency: " + currency);
                        PlatformManager.DeBugLog("getPrice", "Amount in micros: " + priceAmountMicros);
                        PlatformManager.DeBugLog("getPrice", "queryProductDetails3" + id + formattedPrice + currency + priceAmountMicros);
                    }
                    listener.onSucceed(id, currency.toString(), formattedPrice);

                }
            } else {
                // The message includes the response code followed by the list, which shows as
                // "null" when no list was returned.
                PlatformManager.DeBugLog("getPrice", "queryProductDetailsError====>" + billingResult.getResponseCode() + productDetailsList);
                listener.onFailed("queryProductDetailsError====>" + billingResult.getResponseCode() + productDetailsList);
            }
        });
    }

    /**
     * Entry point that keeps a recovered purchase from being bought again. The five repay keys
     * default to "0", meaning "absent". The payId "checkPay" is a probe: it only reports a stored
     * purchase and never starts a payment. Any other payId starts pay only when no purchase is
     * stored.
     */
    public static void CheckNoPayOrder(Activity activity, int payType, Double price, String payId, SfIsPayOrderListener listener) {
        String DataProductId = DataCache.getInstance().getString(PlatformManager.saveKey.RepayDataProductId, "0");
        String DataPrict = DataCache.getInstance().getString(PlatformManager.saveKey.RepayDataPrice, "0");
        String DataCurrencyCode = DataCache.getInstance().getString(PlatformManager.saveKey.RepayDataCurrencyCode, "0");
        String DataPurchaseToken = DataCache.getInstance().getString(PlatformManager.saveKey.RepayDataPurchaseToken, "0");
        String DataRepayStep = DataCache.getInstance().getString(PlatformManager.saveKey.RepayStep, "0");
        if (payId.equals("checkPay")) {
            if (!DataProductId.equals("0")) {
                PlatformManager.DeBugLog("onPay", "=========resumepay==========发现未完成订单" + DataRepayStep);
                // RepayStep "1" is reported as paid and rewarded, and any other value as paid but
                // not rewarded.
                if (DataRepayStep.equals("1")) {
                    DataCache.getInstance().setString(PlatformManager.saveKey.RepayStep, "1");
                    // The stored price is parsed back to a float, so "4.99" becomes 4.99f. A
                    // stored value that is not a number would throw here.
                    listener.BePayAndReward(DataProductId, Float.parseFloat(DataPrict), DataCurrencyCode, DataPurchaseToken);
                } else {
                    // This callback takes the price as the stored text, without parsing.
                    listener.BePayNotReward(DataProductId, DataPrict, DataCurrencyCode, DataPurchaseToken);
                }
            }
        } else {
            // Outside probe mode, a stored purchase is still reported, and no new payment is
            // started.
            if (!DataProductId.equals("0")) {
                PlatformManager.DeBugLog("onPay", "=========resumepay==========发现未完成订单" + DataRepayStep);
                if (DataRepayStep.equals("1")) {
                    listener.BePayAndReward(DataProductId, Float.parseFloat(DataPrict), DataCurrencyCode, DataPurchaseToken);
                } else {
                    listener.BePayNotReward(DataProductId, DataPrict, DataCurrencyCode, DataPurchaseToken);
                }
            } else {
                // With a null activity nothing runs, and the listener gets no callback.
                if (activity != null) {
                    // Adapts the pay callbacks to this listener. The "openView" and "BeQuit"
                    // messages from contectGoogle and initBillingClient arrive here as PayFail.
                    pay(activity, payType, price, payId, new SfPayCallListener() {
                        @Override
                        public void onSucceed(String productId, String orderId, float payPrice, String currencyCode, String payToken) {
                            listener.PaySucceed(productId, orderId, payPrice, currencyCode, payToken);
                        }

                        @Override

                        public void onFailed(String message) {
                            listener.PayFail(message);
                        }
                    });
                }
            }
        }
    }

    /**
     * Ends the current connection and clears the shared flow state. isSend, ownedPayIds and the
     * DataCache keys are left as they are. Calling it again only reassigns nulls, because the
     * client is checked before endConnection.
     */
    public static void Destroy() {
        purchasesUpdatedListener = null;
        if (billingClient != null) {
            billingClient.endConnection();
        }
        billingClient = null;
        productDetailsParamsList = null;
        hasPurchased = false;
        offToken=null;
        mFirebaseAnalytics = null;
        PriceB = null;
    }

    /**
     * The only instance method; the static code logs through PlatformManager.DeBugLog instead. It
     * writes only when the debug flag is on, with "---" appended to the tag.
     */
    public void DeBugLog(String TAG, String msg) {
        if (PlatformManager.sfAdConfig.isDebug) {
            Log.d(TAG + "---", msg);
        }
    }

}
