/*
 * Data the game queries through JsbApi. The application fills version and openId at start.
 */
package com.privinor.app_base.manager;

public class GalleFenDataSdk {
    public static class ConfigHeader {
        public String version;
    }

    public static ConfigHeader configHeader = new ConfigHeader();
    public static String openId;
    // 原生广告开关
    public static boolean isOpen = false;
    // 只有视频广告: banner 与游戏视频事件不处理
    public static boolean onlyVideo = false;
}
