/*
 * This build's channel settings; the language pair is set at start by the application.
 */
package com.privinor.app_base.config;

public class SdkConfig {
    public static String CUR_SYSTEM_LANGUAGE = "en";
    public static String CUR_SYSTEM_LANGUAGE_NUM = "2";
    public static String CHANNEL_NAME = "google_android";
    public static int GALLEFEN_PLAT_ID = 1;
    // 隐私协议文本, assets 下的文件名
    public static String PRIVATE_FILE = "privacy.txt";
    // 原生广告ID, none on this platform
    public static String[] NATIVE_AD_ID = new String[0];
}
