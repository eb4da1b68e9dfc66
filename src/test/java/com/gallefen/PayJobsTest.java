/*
 * Robolectric tests of the Google Play payment path, run against a billing store whose paid flag
 * StoreForTests sets and whose owned purchases it empties. They check price lookups, failed and
 * successful payments, the pending-order cycle driven by messages 60009, 60010 and 60011, and the
 * GooglePayManager calls for owned subscriptions and purchase events. The checks go through script
 * replies, DataCache keys and Adjust log lines.
 */
package com.gallefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StoreForTests;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.zallavel.googlePlay.GooglePayManager;
import com.zallavel.lib_commons.DataCache;
import com.zallavel.lib_commons.PayResumeListener;
import com.zallavel.lib_commons.SfPayCallListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PayJobsTest {
    private final GameHost host = new GameHost();

    @Before
    public void startLogInAndInitAd() throws Exception {
        // Store state is static, so it is reset to unpaid before the app starts and again after
        // each test.
        StoreForTests.reset(false);
        host.start();
        host.play("{\"type\":60001}");
        host.play("{\"type\":20003,\"version\":\"B\",\"videoId\":\"reward-unit\"}");
    }

    @After
    public void unpaid() {
        StoreForTests.reset(false);
    }

    @Test
    public void pricesForCatalogueIdsAndFailForUnknownOnes() throws Exception {
        host.play("{\"type\":60012,\"payId\":\"coins_500\"}");
        // A catalogue id answers success with its price and the id echoed; an unknown id answers
        // fail with a null price and priceId a.
        assertEquals("JniApi.doSomething(60012,\"success\",{\"price\":\"$4.99\",\"priceId\":\"coins_500\"})", GameHost.reply(60012));

        host.play("{\"type\":60012,\"payId\":\"no_such_item\"}");
        assertEquals("JniApi.doSomething(60012,\"fail\",{\"price\":null,\"priceId\":\"a\"})", GameHost.reply(60012));
    }

    @Test
    public void unpaidStoreFailsThePayment() throws Exception {
        host.play("{\"type\":60005,\"productId\":\"coins_100\",\"money\":\"0.99\"}");

        // An unpaid store fails with an empty map and records no pending order: the product id key
        // keeps its default 0.
        assertEquals("JniApi.doSomething(60005,\"fail\",{})", GameHost.reply(60005));
        assertEquals("0", DataCache.getInstance().getString("com.agent.googleRepayDataProductId", "0"));
    }

    @Test
    public void unknownProductFailsWithFlagFalse() throws Exception {
        host.play("{\"type\":60005,\"productId\":\"no_such_item\",\"money\":\"1\"}");

        // An unknown product fails with flag set to the string false.
        assertEquals("JniApi.doSomething(60005,\"fail\",{\"flag\":\"false\"})", GameHost.reply(60005));
    }

    @Test
    public void paidPurchaseThenPendingOrderBranches() throws Exception {
        // Paid store: the purchase succeeds with isRePay false, a GPA. order id, the product and
        // the price.
        StoreForTests.reset(true);
        host.play("{\"type\":60005,\"productId\":\"coins_100\",\"money\":\"0.99\"}");
        String paid = GameHost.reply(60005);
        assertTrue(paid, paid.startsWith("JniApi.doSomething(60005,\"success\",{"));
        assertTrue(paid, paid.contains("\"isRePay\":\"false\"") && paid.contains("\"orderId\":\"GPA.")
                && paid.contains("\"productId\":\"coins_100\"") && paid.contains("\"price\":\"0.99\""));
        // The bought product is no longer owned, so it was consumed.
        assertNull("consumed", StoreForTests.owned("coins_100"));

        // the reward was not confirmed: the next pay re-sends the pending order instead of paying
        host.play("{\"type\":60005,\"productId\":\"coins_500\",\"money\":\"4.99\"}");
        String repay = GameHost.reply(60005);
        assertTrue(repay, repay.contains("\"isRePay\":\"true\"") && repay.contains("\"productId\":\"coins_100\""));

        // the game reports the reward: step 1, and a check now answers under 60009
        host.play("{\"type\":60009,\"productId\":\"coins_100\",\"price\":\"0.99\",\"currencyCode\":\"USD\",\"purchaseToken\":\"t\"}");
        assertEquals("1", DataCache.getInstance().getString("com.agent.googleRepayDataRepayStep", "0"));
        // Replies are cleared so the check below sees only what 60011 sends.
        CocosJavascriptJavaBridge.received.clear();
        host.play("{\"type\":60011}");
        assertTrue(GameHost.reply(60009), GameHost.reply(60009).contains("\"productId\":\"coins_100\""));

        // the purchase event goes to Adjust and clears the pending order
        host.play("{\"type\":60010,\"productId\":\"coins_100\",\"price\":\"0.99\",\"currencyCode\":\"USD\",\"purchaseToken\":\"t\"}");
        // 0.99 passes through a float, so Adjust gets 0.9900000095367432.
        assertTrue(GameHost.logs("Adjust").contains("trackEvent buy001 revenue=0.9900000095367432 USD productId=null purchaseToken=null"));
        // The pending product id key reads 0 rather than the x default, so it was written back to
        // 0.
        assertEquals("0", DataCache.getInstance().getString("com.agent.googleRepayDataProductId", "x"));
        CocosJavascriptJavaBridge.received.clear();
        host.play("{\"type\":60011}");
        // With nothing pending, a check replies under neither 60009 nor 60005.
        assertNull(GameHost.reply(60009));
        assertNull(GameHost.reply(60005));
    }

    @Test
    public void resumePayDataFindsOwnedSubscriptionsAndSendPurchaseEventReportsOne() throws Exception {
        List<String> results = new ArrayList<>();
        PayResumeListener resume = new PayResumeListener() {
            @Override
            public void onSucceed(String payIds) {
                results.add("owned " + payIds);
            }

            @Override
            public void onFailed(String message) {
                results.add("none");
            }
        };
        // Before any purchase nothing is owned, so onFailed adds none.
        GooglePayManager.ResumePayData(host.activity, "vipmonth", resume);

        StoreForTests.reset(true);
        SfPayCallListener ignore = new SfPayCallListener() {
            @Override
            public void onFailed(String message) {
            }

            @Override
            public void onSucceed(String message, String pass, float price, String currencyCode, String orderId) {
            }
        };
        // With the paid store, initBillingClient and contectGoogle buy the vipmonth subscription,
        // so it becomes owned.
        GooglePayManager.initBillingClient(host.activity, 2, 2.99, ignore);
        GooglePayManager.contectGoogle(host.activity, "subs", "vipmonth", ignore);
        // Only vipmonth of the queried ids is owned, and it comes back after a _, as the listener
        // documents.
        GooglePayManager.ResumePayData(host.activity, "vipweek_vipmonth", resume);
        assertEquals(List.of("none", "owned _vipmonth"), results);

        Purchase purchase = StoreForTests.owned("vipmonth");
        GooglePayManager.initBillingClient(host.activity, 2, 2.99, ignore);
        // The purchase event goes through Adjust's Play Store verification call with the product
        // id and token, at 2.99 USD.
        GooglePayManager.sendPurchaseEvent(purchase, host.activity, 2.99, "USD", purchase.getPurchaseToken());
        assertTrue(GameHost.logs("Adjust").toString(), GameHost.logs("Adjust").contains(
                "verifyAndTrackPlayStorePurchase buy001 revenue=2.99 USD productId=vipmonth purchaseToken=" + purchase.getPurchaseToken()));
    }
}
