/*
 * Starts the app under Robolectric as Android does (the Application, then the launcher, then the
 * activity it opens), plays the game's side through JsbApi, and collects what the app shows.
 */
package com.gallefen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cocos.lib.CocosJavascriptJavaBridge;
import com.gallefen.activity.SplashActivity;
import com.privinor.app_base.jni.JsbApi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GameHost {
    public Application app;
    public Activity activity;
    private int toastsSeen;
    private int dialogsSeen;

    /**
     * Gives the device an ANDROID_ID, creates the Application (tests run with a lazy one), opens
     * the launcher and follows the activities it starts; returns what was shown.
     */
    public List<String> start() throws Exception {
        return start(null);
    }

    /** The same, launched with the given intent. */
    public List<String> start(Intent launch) throws Exception {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, Long.toHexString(new Random().nextLong()));
        app = RuntimeEnvironment.getApplication();
        CocosJavascriptJavaBridge.received.clear();
        List<String> shown = new ArrayList<>();
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            String name = app.getPackageManager().resolveActivity(next, 0).activityInfo.name;
            shown.add("activity: " + name);
            activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), next).setup().get();
        }
        settle(100);
        return shown;
    }

    /** A JSON message goes to JsToJava; "name arg" calls that JsbApi query. */
    public List<String> play(String line) throws Exception {
        List<String> shown = new ArrayList<>();
        if (line.startsWith("{")) {
            JsbApi.JsToJava(line);
        } else {
            String[] call = line.split("\\s+", 2);
            Object answer = JsbApi.class.getMethod(call[0], String.class).invoke(null, call.length > 1 ? call[1] : "");
            shown.add(call[0] + " -> " + answer);
        }
        settle(1300);
        if (shadowOf(app).getShownToasts().size() > toastsSeen) {
            shown.add("toast: " + ShadowToast.getTextOfLatestToast());
        }
        toastsSeen = shadowOf(app).getShownToasts().size();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (Dialog dialog : dialogs.subList(dialogsSeen, dialogs.size())) {
            List<String> texts = new ArrayList<>();
            collectTexts(dialog.getWindow().getDecorView(), texts);
            shown.add("dialog: " + String.join(" | ", texts));
        }
        dialogsSeen = dialogs.size();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            shown.add("activity: " + (next.getComponent() != null ? next.getComponent().getClassName() : next.getAction()));
        }
        return shown;
    }

    /** The last script call the game received under id, or null. */
    public static String reply(int id) {
        String found = null;
        for (String js : CocosJavascriptJavaBridge.received) {
            if (js.startsWith("JniApi.doSomething(" + id + ",")) {
                found = js;
            }
        }
        return found;
    }

    /** What the app logged under tag. */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Lets the app's timers run and its main thread empty for about ms milliseconds. */
    public void settle(long ms) throws InterruptedException {
        for (long waited = 0; waited <= ms; waited += 50) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) texts.add(text.contains("\n") ? text.substring(0, text.indexOf('\n')) + " ..." : text);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
