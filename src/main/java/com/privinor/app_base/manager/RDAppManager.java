/*
 * Acts as a base channel manager. sendSdkNotice parses JSON messages and dispatches on their
 * integer "type" to overridable hooks, most of which are empty here. The static push methods send
 * results back by calling JniApi.doSomething on the UI thread with a fixed id. They map code "0"
 * to "success" and any other code to "fail". init stores the activity in the static mActivity,
 * which the push methods, copyToClipboard's toast and exitGame rely on. onResume and onPause
 * forward to AudioManager.
 */
package com.privinor.app_base.manager;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Process;
import android.widget.Toast;

import com.privinor.app_base.audio.AudioManager;
import com.privinor.app_base.config.SdkConfig;
import com.privinor.app_base.jni.JniApi;
import com.privinor.app_base.log.LogUtils;
import com.privinor.app_base.utils.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RDAppManager {
    /**
     * Empty until init copies SdkConfig.CHANNEL_NAME into it.
     */
    protected String platName = "";

    /**
     * Static so the static push methods can reach it. It stays null until init runs, and they fail
     * with NullPointerException before then.
     */
    public static Activity mActivity;
    protected static RDAppManager mInstance;

    private static Integer STATIC_TYPE_CUSTOMTER = 0;              //渠道
    private static Integer STATIC_TYPE_STARTLEVEL = 1;            //启动关卡
    private static Integer STATIC_TYPE_COMPLETELEVEL = 2;       //完成关卡
    private static Integer STATIC_TYPE_PAY = 3;                   //支付

    /**
     * Must run before any push method or exitGame, since those use mActivity without a null check.
     */
    public void init(Activity activity) {
        mActivity = activity;
        platName = SdkConfig.CHANNEL_NAME;
        AudioManager.getInstance().init(mActivity);
    }

    /**
     * A missing or non-numeric "type" makes optInt return 0, which matches no branch, so the
     * message is ignored. Text that is not valid JSON is caught and only its stack trace is
     * printed. For example, {"type":10004} triggers Utils.Vibrate with 20.
     */
    public void sendSdkNotice(String jsonstr) {
        try {
            JSONObject ob = new JSONObject(jsonstr);
            System.out.println("消息分999发===========" + jsonstr);
            int stdFunId = ob.optInt("type");
            if (stdFunId == 10010) {
                //统计
                statistics(ob);
            } else if (stdFunId == 60001) {
                //登录
                login(ob);
            } else if (stdFunId == 60002) {
                //登出
                logout();
            } else if (stdFunId == 10001) {
                //视频展示;
                showVideo();
            } else if (stdFunId == 10002) {
                //插屏
                showNativeInsertAd(ob);
            } else if (stdFunId == 20003) {
                // Type 20003 first initializes ads and then reports the version, in that order.
                initAD(ob);
                reportVersion(ob);
            } else if (stdFunId == 10004) {
                //震动示;
                Utils.Vibrate(mActivity, 20);
            } else if (stdFunId == 10003) {
                //banner展示
                if (!GalleFenDataSdk.onlyVideo) {
                    showNativeBanner(ob);
                }
            } else if (stdFunId == 10012) {
                //banner点击
                if (!GalleFenDataSdk.onlyVideo) {
                    clickNaticeAd();
                }
            } else if (stdFunId == 10102) {
                //banner隐藏
                if (!GalleFenDataSdk.onlyVideo) {
                    hideNativeBanner(ob);
                }
            } else if (stdFunId == 60004) {
                //退出游戏;
                System.out.println("6004 退出");
                // exitApp only prints here; exitGame is the method that actually ends the activity
                // and process.
                exitApp();
                System.out.println("6004 退出2");
            } else if (stdFunId == 20005) {
                //上报信息
                reportVersion(ob);
            } else if (stdFunId == 60005) {
                //支付
                pay(ob);
            } else if (stdFunId == 10020) {
                //开始游戏视频广告
                if (!GalleFenDataSdk.onlyVideo) {
                    startGameEvent(100);
                }
            } else if (stdFunId == 10021) {
                //结束游戏视频广告
                if (!GalleFenDataSdk.onlyVideo) {
                    // Missing "result" or "isStop" fields read as false. isStop is passed as the
                    // isMustWatchToEnd argument.
                    endGameEvent(100, ob.optBoolean("result"), ob.optBoolean("isStop"));
                }
            } else if (stdFunId == 10022) {
                //完成任务
                if (!GalleFenDataSdk.onlyVideo) {
                    finishGameVideo(100);
                }
            } else if (stdFunId == 60006) {
                //打开隐私协议
                openPrivacyPolicy();
            } else if (stdFunId == 60007) {
                //打开适龄提示
                openAge();
            } else if (stdFunId == 60008) {
                //复制
                copyToClipboard(ob);
            } else if (stdFunId == 60009) {
                pay_AdjustPurse(ob);
            } else if (stdFunId == 60010) {
                pay_AdjustPurse2(ob);
            } else if (stdFunId == 60011) {
                checkPayData();
            } else if (stdFunId == 60012) {
                getPrice(ob);
            } else if (stdFunId == 10032) {
                //投资
                investment(ob);
            } else if (stdFunId == 10033) {   //客服中心
                openService();
            } else if (stdFunId == 10029) { //google play页
                openGoogleScoreUI();
            } else if (stdFunId == 10018) {   //游戏中心
                gameCenter();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void exitApp() {
        System.out.println("exitApp 退出2");
    }

    public void getPrice(JSONObject obj) {
    }

    public void investment(JSONObject obj) {
    }

    public void openPrivacyPolicy() {
        LogUtils.d("打开隐私协议");
    }

    public void openAge() {
        LogUtils.d("打开适龄提示");
    }

    /**
     * A missing "content" field copies the empty string. Without an activity the call returns
     * without touching the clipboard. The clip is set on the calling thread, while the toast is
     * posted to the UI thread.
     */
    public void copyToClipboard(JSONObject obj) {
        String content = obj.optString("content");
        if (mActivity == null) {
            return;
        }
        final ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        final ClipData clip = ClipData.newPlainText("copied_text", content);
        clipboard.setPrimaryClip(clip);

        // 显示提示
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void startGameEvent(int type) {
        LogUtils.d("startGameEvent:");
    }

    public void endGameEvent(int type, boolean res, boolean isMustWatchToEnd) {
        LogUtils.d("endGameEvent:" + type);
    }

    public void finishGameVideo(int type) {
        LogUtils.d("finishGameVideo:" + type);
    }

    public void clickNaticeAd() {

    }

    public void hideNativeBanner(JSONObject obj) {
        //隐藏banner
    }

    public void gameCenter() {

    }

    public void openGoogleScoreUI() {

    }

    public String getPlatName() {
        return platName;
    }

    public void showVideo() {

    }

    public void pay(JSONObject obj) {

    }

    public void statistics(JSONObject obj) {

    }

    //数值统计
    public void onEvent(String sEvent, Map<String, String> map) {

    }

    //版本上报
    public void reportVersion(JSONObject obj) {

    }

    //初始化广告
    public void initAD(JSONObject obj) {

    }

    //原生插屏广告
    public void showNativeInsertAd(JSONObject obj) {

    }

    //原生开屏信息流广告
    public void showNativeSplashAd(JSONObject obj) {

    }

    //原生banner信息流广告
    public void showNativeBanner(JSONObject obj) {

    }

    public void onBegin(String taskName) {

    }

    public void onCompleted(String taskName) {

    }

    public void onFailed(String taskName, String cause) {

    }

    public String getDeviceId() {
        return GalleFenDataSdk.openId;
    }

    /**
     * Finishes the activity, then kills the current process; System.exit runs only if the process
     * is still alive.
     */
    public void exitGame() {
        mActivity.finish();
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    public void onResume() {
        AudioManager.getInstance().onResume();
    }

    public void onPause() {
        AudioManager.getInstance().onPause();
    }

    public void onStart() {

    }

    public void onStop() {

    }

    public void onDestroy() {
    }

    /**
     * 回调JS 视频广告结果
     */
    public static void pushVideoResult(String code) {
        // code must be non-null. "0" gives "success", and any other value, such as "1" or "-1",
        // gives "fail".
        final String finalResult = code.equals("0") ? "success" : "fail";
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Replies under id 10001, the same number sendSdkNotice uses for a video request.
                JniApi.doSomething(10001, finalResult);
            }
        });
    }

    /**
     * 回调JS 原生广告结果
     */
    public static void pushNativeResult(String code) {
        final String finalResult = code.equals("0") ? "success" : "fail";
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JniApi.doSomething(10011, finalResult);
            }
        });
    }

    /**
     * 回调JS 插屏广告结果
     */
    public static void pushInterResult(String code) {
        final String finalResult = code.equals("0") ? "success" : "fail";
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JniApi.doSomething(10002, finalResult);
            }
        });
    }

    /**
     * Unlike the other push methods, the data string is forwarded unchanged, under id 60001, the
     * same number as the login type.
     */
    public static void pushData(String data) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JniApi.doSomething(60001, data);
            }
        });
    }

    /**
     * 回调JS 支付结果
     */
    public static void pushPayResult(String code, Map<String, String> data) {
        // The result is sent with the data map under id 60005, matching the pay request type.
        final String finalResult = code.equals("0") ? "success" : "fail";
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JniApi.doSomething(60005, finalResult, data);
            }
        });
    }

    public void login(JSONObject data) throws JSONException {

    }

    public void logout() {

    }

    public void pay_AdjustPurse(JSONObject obj) {

    }

    public void pay_AdjustPurse2(JSONObject obj) {

    }

    public void checkPayData() {

    }

    public void openService() {

    }

    public static void pushCheckPayResult(String code, Map<String, String> data) {
        final String finalResult = code.equals("0") ? "success" : "fail";
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Replies under id 60009, the number sendSdkNotice maps to pay_AdjustPurse.
                JniApi.doSomething(60009, finalResult, data);
            }
        });
    }

    public static void pushRePayResult(String code, Map<String, String> data) {
        final String finalResult = code.equals("0") ? "success" : "fail";
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Replies under id 60011, the number sendSdkNotice maps to checkPayData.
                JniApi.doSomething(60011, finalResult, data);
            }
        });
    }

    public static void pushGetPriceResult(String code, Map<String, String> data) {
        final String finalResult = code.equals("0") ? "success" : "fail";
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Replies under id 60012, matching the getPrice request type.
                JniApi.doSomething(60012, finalResult, data);
            }
        });
    }

    public static void pushVideoStaticsResult(String code, Map<String, String> data) {
        final String finalResult = code.equals("0") ? "success" : "fail";
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Replies under id 10010, the number sendSdkNotice maps to statistics.
                JniApi.doSomething(10010, finalResult, data);
            }
        });
    }

}
