/*
 * Robolectric tests that drive the app as the game does, with JSON messages to JsToJava and direct
 * JsbApi queries. They then check the script's replies, DataCache and SharedPreferences values,
 * Android side effects, and lines logged under the Adjust, FirebaseAnalytics, ReviewManager and
 * app_base tags. Each test starts from a fresh GameHost after message 60001, and ad tests also
 * send message 20003 first.
 */
package com.gallefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.widget.TextView;

import com.gallefen.application.GameSDKApplication;
import com.privinor.app_base.config.SdkConfig;
import com.privinor.app_base.jni.JsbApi;
import com.privinor.app_base.manager.GalleFenDataSdk;
import com.zallavel.lib_commons.DataCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GameJobsTest {
    /**
     * JUnit builds a new instance per test, so the toast and dialog counters start at zero.
     */
    private final GameHost host = new GameHost();

    @Before
    public void startAndLogIn() throws Exception {
        // The revenue override set by the taichi test is a JVM property, so it is cleared here.
        System.clearProperty("applovin.revenue");
        host.start();
        host.play("{\"type\":60001}");
    }

    private void initAd() throws Exception {
        // Version B, with reward-unit as the video unit.
        host.play("{\"type\":20003,\"version\":\"B\",\"videoId\":\"reward-unit\"}");
    }

    @Test
    public void queriesAnswerWhatTheirCodeComputes() throws Exception {
        // Each query's first shown item is "name -> answer"; 1.0.0 is the version name the
        // application filled in.
        assertEquals("getPlatName -> google_android", host.play("getPlatName").get(0));
        assertEquals("getPlatId -> 1", host.play("getPlatId").get(0));
        assertEquals("getVersionName -> 1.0.0", host.play("getVersionName").get(0));
        // The id is random on each start, so it is read back from the settings.
        String androidId = Settings.Secure.getString(host.app.getContentResolver(), Settings.Secure.ANDROID_ID);
        assertEquals("getDeviceId -> " + androidId, host.play("getDeviceId").get(0));
        assertEquals("isMoreGameBtn -> 1", host.play("isMoreGameBtn").get(0));
        assertEquals("showPrivacy -> 0", host.play("showPrivacy").get(0));
        // Defaults: no native ad ids and the switch off.
        assertEquals("isShowNativeAd -> 1", host.play("isShowNativeAd 0").get(0));
        assertEquals("getAndroidSystemLan -> 2", host.play("getAndroidSystemLan").get(0));
    }

    @Test
    public void isShowNativeAdNeedsTheSwitchOnlyForFlagZero() {
        // Both statics outlive the test, hence the finally.
        String[] ids = SdkConfig.NATIVE_AD_ID;
        try {
            SdkConfig.NATIVE_AD_ID = new String[]{"native-unit"};
            GalleFenDataSdk.isOpen = false;
            // Switch off with one id: flag 0 answers 1 and flag 1 answers 0; with the switch on,
            // flag 0 answers 0; with no ids, flag 1 answers 1.
            assertEquals("1", JsbApi.isShowNativeAd("0"));
            assertEquals("0", JsbApi.isShowNativeAd("1"));
            GalleFenDataSdk.isOpen = true;
            assertEquals("0", JsbApi.isShowNativeAd("0"));
            SdkConfig.NATIVE_AD_ID = new String[0];
            assertEquals("1", JsbApi.isShowNativeAd("1"));
        } finally {
            SdkConfig.NATIVE_AD_ID = ids;
            GalleFenDataSdk.isOpen = false;
        }
    }

    @Test
    public void languageFollowsTheDeviceLocale() {
        Locale saved = Locale.getDefault();
        // Columns: language, country, expected code, expected number; zh_SG maps like mainland,
        // and French falls back to en and 2.
        String[][] cases = {{"zh", "CN", "cn", "0"}, {"zh", "TW", "tc", "1"}, {"zh", "SG", "cn", "0"},
                {"ja", "JP", "ja", "3"}, {"ko", "KR", "ko", "4"}, {"fr", "FR", "en", "2"}};
        try {
            for (String[] c : cases) {
                // The application's onCreate runs again after each locale change because the
                // language pair is set there.
                Locale.setDefault(new Locale(c[0], c[1]));
                ((GameSDKApplication) host.app).onCreate();
                assertEquals(c[0] + "_" + c[1], c[2], SdkConfig.CUR_SYSTEM_LANGUAGE);
                assertEquals(c[0] + "_" + c[1], c[3], JsbApi.getAndroidSystemLan(""));
            }
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void rewardedVideoRewardsCountsAndReportsRevenue() throws Exception {
        initAd();
        host.play("{\"type\":10001}");

        // One video gives success with no map, count 1 stored from the default 0, and Adjust event
        // vid001.
        assertEquals("JniApi.doSomething(10001,\"success\")", GameHost.reply(10001));
        assertEquals("1", DataCache.getInstance().getString("com.agent.google", "0"));
        assertTrue(GameHost.logs("Adjust").toString(), GameHost.logs("Adjust").contains("trackEvent vid001 revenue=null null productId=null purchaseToken=null"));
        String firebase = GameHost.logs("FirebaseAnalytics").toString();
        assertTrue(firebase, firebase.contains("ad_impression") && firebase.contains("Ad_Impression_Revenue"));
        assertTrue(firebase, firebase.contains("Total_Ads_Revenue_001"));
        // With the override cleared, each impression reports 0.01 USD, enough for
        // Total_Ads_Revenue_001 at once.
        assertTrue(GameHost.logs("Adjust").toString(), GameHost.logs("Adjust").stream().anyMatch(m -> m.startsWith("trackAdRevenue applovin_max_sdk revenue=0.01 USD")));
    }

    @Test
    public void rewardedVideoCountGoesOnFromTheStoredOneAndReportsOnlyTheFirstFive() throws Exception {
        // Counting resumes at 5: one video stores 6 and sends no trackEvent.
        DataCache.getInstance().setString("com.agent.google", "5");
        initAd();
        host.play("{\"type\":10001}");

        assertEquals("6", DataCache.getInstance().getString("com.agent.google", "0"));
        assertTrue(GameHost.logs("Adjust").stream().noneMatch(m -> m.startsWith("trackEvent")));
    }

    @Test
    public void taichiTotalsSendOnceAThresholdIsReachedAndRestart() throws Exception {
        // Three impressions of 0.004 add up to 0.012.
        System.setProperty("applovin.revenue", "0.004");
        initAd();
        for (int i = 0; i < 3; i++) {
            host.play("{\"type\":10001}");
        }

        SharedPreferences taichi = host.app.getSharedPreferences("TaichiTroasCache", Context.MODE_PRIVATE);
        // The third video pushed the 0.01 total past its threshold, giving one
        // Total_Ads_Revenue_001 and a sum reset to 0; the 0.05 total keeps 0.012 and sends
        // nothing.
        assertEquals(0f, taichi.getFloat("TaichiTroasCache_0p01", -1), 0f);
        assertEquals(0.012f, taichi.getFloat("TaichiTroasCache_0p05", -1), 1e-6f);
        assertEquals(1, GameHost.logs("FirebaseAnalytics").stream().filter(m -> m.startsWith("Total_Ads_Revenue_001 ")).count());
        assertTrue(GameHost.logs("FirebaseAnalytics").stream().noneMatch(m -> m.startsWith("Total_Ads_Revenue_005")));
    }

    @Test
    public void rewardedVideoWithoutNetworkToastsAndFails() throws Exception {
        initAd();
        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is removed after ad setup, so only the video request finds no connection.
        shadowOf(cm).setActiveNetworkInfo(null);

        assertEquals("toast: Current network abnormality", host.play("{\"type\":10001}").get(0));
        assertEquals("JniApi.doSomething(10001,\"fail\")", GameHost.reply(10001));
    }

    @Test
    public void interstitialShowsAndReportsSuccess() throws Exception {
        initAd();
        host.play("{\"type\":10002}");

        assertEquals("JniApi.doSomething(10002,\"success\")", GameHost.reply(10002));
        // Interstitial impressions reach Firebase tagged ad_format=INTER.
        assertTrue(GameHost.logs("FirebaseAnalytics").stream().anyMatch(m -> m.contains("ad_format=INTER")));
    }

    @Test
    public void versionIsStoredAsAbType() throws Exception {
        // The null default proves the value was written.
        host.play("{\"type\":20005,\"version\":\"C1_0_0_\"}");

        assertEquals("C1_0_0_", DataCache.getInstance().getString("abtype", null));
    }

    @Test
    public void vibrateVibrates() throws Exception {
        host.play("{\"type\":10004}");

        Vibrator vibrator = (Vibrator) host.app.getSystemService(Context.VIBRATOR_SERVICE);
        // The message carries no duration, so the 20 ms comes from the app.
        assertEquals(20, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void statisticsEventNameJoinsValueAndEventId() throws Exception {
        initAd();
        // Trace: 1.2_3.4 splits at its underscore, eventId goes between the halves, dots become
        // underscores and 1_0_ goes in front, giving 1_0_1_2_level_3_4; value 7 has no second
        // half, so 1_0_7_shop_ ends in an underscore, and userGroup plays no part.
        host.play("{\"type\":10010,\"eventId\":\"level\",\"info\":\"{\\\"value\\\":\\\"1.2_3.4\\\",\\\"userGroup\\\":\\\"userB\\\"}\"}");
        host.play("{\"type\":10010,\"eventId\":\"shop\",\"info\":\"{\\\"value\\\":\\\"7\\\"}\"}");

        assertTrue(GameHost.logs("FirebaseAnalytics").contains("1_0_1_2_level_3_4 level=1_0_1_2_level_3_4"));
        assertTrue(GameHost.logs("FirebaseAnalytics").contains("1_0_7_shop_ shop=1_0_7_shop_"));
    }

    @Test
    public void investmentSendsTheNamedStringOrNothing() throws Exception {
        host.play("{\"type\":10032,\"eventId\":\"videoNum3\"}");
        host.play("{\"type\":10032,\"eventId\":\"noSuchEvent\"}");

        // Only videoNum3 maps to an Adjust token, vid003; the unknown id sends nothing.
        assertEquals(1, GameHost.logs("Adjust").stream().filter(m -> m.startsWith("trackEvent")).count());
        assertTrue(GameHost.logs("Adjust").contains("trackEvent vid003 revenue=null null productId=null purchaseToken=null"));
    }

    @Test
    public void rateTheAppLaunchesTheReviewFlow() throws Exception {
        host.play("{\"type\":10029}");

        // Exactly one ReviewManager log line means the review flow was launched once.
        assertEquals(1, GameHost.logs("ReviewManager").size());
    }

    @Test
    public void privacyShowsTheAssetTextAndClosesOnTheButton() throws Exception {
        // Dialog texts in order: the title, the privacy text cut at its first line break, then the
        // button.
        assertEquals("dialog: 隐私协议 | Privacy Policy ... | OK", host.play("{\"type\":60006}").get(0));

        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The text view and button are found by resource id; clicking the button must dismiss the
        // dialog.
        assertTrue(((TextView) dialog.findViewById(0x7f0a0327)).getText().toString().contains("Firebase and Adjust"));
        dialog.findViewById(0x7f0a0326).performClick();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void copyPutsTheContentOnTheClipboard() throws Exception {
        host.play("{\"type\":60008,\"content\":\"GIFT-2026\"}");

        ClipboardManager clipboard = (ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("GIFT-2026", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerMessagesReachNoBanner() throws Exception {
        // nativeType 1 maps to NATIVE_BANNER; both calls end in GameAdBase's log lines.
        host.play("{\"type\":10003,\"nativeType\":1}");
        host.play("{\"type\":10102}");

        assertTrue(GameHost.logs("app_base").contains("showBannerAd: no banner on this platform NATIVE_BANNER"));
        assertTrue(GameHost.logs("app_base").contains("hideBannerAd: no banner on this platform"));
    }
}
