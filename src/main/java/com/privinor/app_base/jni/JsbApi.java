/*
 * Static hooks, each logging its call, that return channel, version and device values from
 * SdkConfig and GalleFenDataSdk as strings. Yes/no answers are encoded as "0" and "1". JsToJava
 * passes a value on to the static callBackHandler, which must be assigned beforehand.
 */
package com.privinor.app_base.jni;

import com.privinor.app_base.config.SdkConfig;
import com.privinor.app_base.log.LogUtils;
import com.privinor.app_base.manager.GalleFenDataSdk;

public class JsbApi {
    public static void init(String s) {
        LogUtils.d("init: " + s);
    }

    public static String getPlatName(String param) {
        LogUtils.d("getPlatName:" + param);
        return SdkConfig.CHANNEL_NAME;
    }

    public static String getPlatId(String param) {
        LogUtils.d("getPlatId:" + param);
        return String.valueOf(SdkConfig.GALLEFEN_PLAT_ID);
    }

    public static String getVersionName(String param) {
        LogUtils.d("getVersionName:" + param);
        return GalleFenDataSdk.configHeader.version;
    }

    public static String getDeviceId(String param) {
        LogUtils.d("getDeviceId:" + param + "===" + GalleFenDataSdk.openId);
        return GalleFenDataSdk.openId;
    }

    /**
     * Only the "oppo_android" channel gets "0" (hide); every other channel gets "1" (show).
     */
    public static String isMoreGameBtn(String param) {
        LogUtils.d("isMoreGameBtn:" + param);
        //0:不展示，1:展示
        if (SdkConfig.CHANNEL_NAME.equals("oppo_android")) {
            return "0";
        } else {
            return "1";
        }
    }

    public static String showPrivacy(String param) {
        LogUtils.d("showPrivacy:" + param);
        // Returns "0" when a privacy file is configured and "1" when PRIVATE_FILE is empty.
        if (!SdkConfig.PRIVATE_FILE.isEmpty()) {
            return "0";
        }
        return "1";
    }

    /**
     * Returns "0" to show and "1" to hide. With flag "0", the ad shows only if
     * GalleFenDataSdk.isOpen is true and at least one native ad id exists. With any other flag,
     * only the ad ids matter. flag must be non-null.
     */
    public static String isShowNativeAd(String flag) {
        String result = "0";
        if (flag.equals("0")) {
            if (GalleFenDataSdk.isOpen && SdkConfig.NATIVE_AD_ID.length > 0) {
                //开关打开并广告ID配置了才展示
            } else {
                result = "1";
            }
        } else {
            //非0:和开关没关系，只要广告ID配置了就展示
            if (SdkConfig.NATIVE_AD_ID.length <= 0) {
                result = "1";
            }
        }
        LogUtils.d("showPrivacy:" + result);
        return result;
    }

    public static String getAndroidSystemLan(String param) {
        LogUtils.d("lan===:" + param);
        return SdkConfig.CUR_SYSTEM_LANGUAGE_NUM;
    }

    //Js向Java传递数据
    public static void JsToJava(String value) {
        LogUtils.d("js传入数据===" + value);
        // callBackHandler must be set before this is called; while it is null, this line throws
        // NullPointerException.
        callBackHandler.complete(value);
    }

    public static CompletionHandler callBackHandler;
}
