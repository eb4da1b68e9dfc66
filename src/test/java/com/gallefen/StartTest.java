/*
 * Robolectric tests that boot the app through GameHost and then check what it gives back: the
 * launched activity, replies to JSON game messages sent with play, config loaded into static
 * PlatformManager fields, and lines logged under a tag.
 */
package com.gallefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;

import com.privinor.app_base.jni.JsbApi;
import com.zallavel.sdk_manager.PlatformManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartTest {

    @Test
    public void launcherReachesGameAndLoginAnswersWithAndroidId() throws Exception {
        GameHost host = new GameHost();
        assertEquals(Collections.singletonList("activity: com.gallefen.activity.AppActivity"), host.start());
        // This reads from the same content resolver the app gets, so the expected userId matches
        // the id the app sees under Robolectric.
        String androidId = Settings.Secure.getString(host.app.getContentResolver(), Settings.Secure.ANDROID_ID);

        host.play("{\"type\":60001}");

        // The reply is a JavaScript call that carries the request's type and "success". The reply
        // itself is passed as the failure message, so a mismatch shows it in full.
        assertTrue(GameHost.reply(60001), GameHost.reply(60001).startsWith("JniApi.doSomething(60001,\"success\","));
        assertTrue(GameHost.reply(60001).contains("\"userId\":\"" + androidId + "\""));
    }

    @Test
    public void startReadsTheAssetConfigAndStartsAdjust() throws Exception {
        new GameHost().start();

        assertEquals("max-sdk-key", PlatformManager.sfAdConfig.appKey);
        assertEquals("inter-unit", PlatformManager.sfAdConfig.InsertId);
        assertEquals(3, PlatformManager.sfAdConfig.thresholds.length);
        assertEquals("buy001", PlatformManager.adjustConfig.purchase);
        // RepayStep is this same prefix with "RepayDataRepayStep" appended.
        assertEquals("com.agent.google", PlatformManager.saveKey.VideoCountNum);
        assertEquals("com.agent.googleRepayDataRepayStep", PlatformManager.saveKey.RepayStep);
        assertTrue(PlatformManager.sfAdConfig.isDebug);
        // The Adjust stub logs "initSdk " plus AdjustConfig.toString, which begins with the app
        // token and then the environment.
        assertTrue(GameHost.logs("Adjust").toString(),
                GameHost.logs("Adjust").get(0).startsWith("initSdk appToken=adjust-app-token environment=sandbox"));
        assertEquals("1.0.0", JsbApi.getVersionName(""));
    }

    @Test
    public void notificationLaunchIsCountedWhenAdsStart() throws Exception {
        GameHost host = new GameHost();
        host.start(new Intent(Intent.ACTION_MAIN).putExtra("from_notification", "1").putExtra("game_enter", "level3"));
        host.play("{\"type\":60001}");
        host.play("{\"type\":20003,\"version\":\"B\",\"videoId\":\"reward-unit\"}");

        // The expected name "Blevel3" is the version "B" of the 20003 message followed by the
        // game_enter extra "level3".
        assertTrue(GameHost.logs("FirebaseAnalytics").toString(),
                GameHost.logs("FirebaseAnalytics").contains("Blevel3 eventId=Blevel3"));
    }
}
