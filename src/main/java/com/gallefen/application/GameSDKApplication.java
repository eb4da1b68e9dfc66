/*
 * Stores a language code and a language number in SdkConfig, both taken from the device's default
 * locale, and sets up the ad platform and the Adjust SDK in the initAdSdk hook. Chinese in CN, or
 * in any region other than TW and HK, gives "cn"/"0". Chinese in TW or HK gives "tc"/"1". Japanese
 * gives "ja"/"3" and Korean gives "ko"/"4". Every other language gives "en"/"2". initAdSdk creates
 * fresh PlatformManager config objects and sets the platform and debug flag. It then calls
 * initParam and starts Adjust with the appToken that PlatformManager holds at that point.
 */
package com.gallefen.application;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.LogLevel;
import com.agent.google.R;
import com.privinor.app_base.application.ApplicationBase;
import com.privinor.app_base.config.SdkConfig;
import com.zallavel.lib_commons.AdjustConfig;
import com.zallavel.lib_commons.CallBackConfig;
import com.zallavel.lib_commons.CommonConfig;
import com.zallavel.lib_commons.Platform;
import com.zallavel.lib_commons.SaveKey;
import com.zallavel.lib_commons.SfAdConfig;
import com.zallavel.sdk_manager.PlatformManager;

import java.util.Locale;

public class GameSDKApplication extends ApplicationBase {
    @Override
    public void onCreate() {
        super.onCreate();
        // 获得当前手机系统语言信息
        Locale l = Locale.getDefault();
        // Locale keeps the language lowercase and the country uppercase, so "zh" covers both
        // Chinese scripts and the country code alone chooses between "cn" and "tc".
        String language = l.getLanguage();
        String country = l.getCountry();
        // 手机系统语言为中文
        if (language.equals("zh")) {
            //   china、tw、singapore、 hk、macau
            if (country.equals("CN")) {
                // 简体
                SdkConfig.CUR_SYSTEM_LANGUAGE ="cn";
                // AdSdkManager.showVideoAd switches on this number to pick its network-error text:
                // "0" gives simplified Chinese, "1" gives traditional Chinese, and every other
                // value (Japanese, Korean, English) gives English.
                SdkConfig.CUR_SYSTEM_LANGUAGE_NUM = "0";
            } else if (country.equals("TW") || country.equals("HK")) {
                // 繁体
                SdkConfig.CUR_SYSTEM_LANGUAGE ="tc";
                SdkConfig.CUR_SYSTEM_LANGUAGE_NUM = "1";
            } else {
                // 默认
                SdkConfig.CUR_SYSTEM_LANGUAGE ="cn";
                SdkConfig.CUR_SYSTEM_LANGUAGE_NUM = "0";
            }
        } else if (language.equals("ja")) {
            SdkConfig.CUR_SYSTEM_LANGUAGE = "ja";
            SdkConfig.CUR_SYSTEM_LANGUAGE_NUM = "3";
        } else if (language.equals("ko")) {
            SdkConfig.CUR_SYSTEM_LANGUAGE = "ko";
            SdkConfig.CUR_SYSTEM_LANGUAGE_NUM = "4";
        } else {
            // 默认 / en
            SdkConfig.CUR_SYSTEM_LANGUAGE = "en";
            SdkConfig.CUR_SYSTEM_LANGUAGE_NUM = "2";
        }
        System.out.println("系统语言=="+language+",地区=="+country+"成功设置语言为======,"+SdkConfig.CUR_SYSTEM_LANGUAGE);
    }

    @Override
     protected  void initAdSdk(){
        System.out.println("谷歌相关参数的初始化开始  新的=========================");
        // 其他设置
        PlatformManager.sfAdConfig = new SfAdConfig();
        PlatformManager.adjustConfig = new AdjustConfig();
        PlatformManager.saveKey = new SaveKey();
        PlatformManager.callBackConfig = new CallBackConfig();
        PlatformManager.commonConfig = new CommonConfig();
        PlatformManager.sfAdConfig.currentPlatform = Platform.GOOGLE_Max;
        PlatformManager.sfAdConfig.isDebug = getString(R.string.adJustOpen).equals("true");
        // initParam runs after the new config objects and the platform are assigned. appToken is
        // read only after this call, so any value initParam writes into adjustConfig is the one
        // Adjust receives.
        PlatformManager.initParam(this);
        PlatformManager.adjustConfig.IsNativeSendAdjust = true;

        //谷歌的adjus的参数配置
        String appToken = PlatformManager.adjustConfig.appToken ;
        // The same adJustOpen string drives both switches. If it is "true", sfAdConfig.isDebug is
        // set and Adjust uses the sandbox environment. Any other value gives production.
        String environment = getString(R.string.adJustOpen).equals("true") ? "sandbox" : "production";
        com.adjust.sdk.AdjustConfig config = new com.adjust.sdk.AdjustConfig(this, appToken, environment);
        config.enableCostDataInAttribution();
        config.setLogLevel(LogLevel.VERBOSE);
        // initSdk comes last, so Adjust starts with cost data in attribution and verbose logging
        // already enabled on the config.
        Adjust.initSdk(config);
        System.out.println("谷歌相关参数的初始化结束  新的=========================");
    }
}
