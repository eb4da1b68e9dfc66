/*
 * Carries one platform's app credentials, ad unit IDs, thresholds, custom parameter text, chosen
 * platform and debug flag; PlatformManager reads currentPlatform to pick the implementation.
 */
package com.zallavel.lib_commons;

/**
 * 平台对应的配置
 */
public class SfAdConfig {
    public String appId; // 平台配置
    public String appKey;
    public String appSecret;
    public String bannerId; // banner
    public String InsertId; // 插屏
    public String RewardId; // 视频
    public String splashId; // 开屏广告ID
    public float[] thresholds; // 阈值
    public String desc;       //自定义参数
    public Platform currentPlatform; // 平台
    public String appName;
    public boolean isDebug;

    /**
     * Lists only appId, appKey, bannerId, currentPlatform, appName and isDebug.
     */
    @Override
    public String toString() {
        return "SfAdConfig{" +
                "appId='" + appId + '\'' +
                ", appKey='" + appKey + '\'' +
                ", bannerId='" + bannerId + '\'' +
                ", currentPlatform=" + currentPlatform +
                ", appName='" + appName + '\'' +
                ", isDebug=" + isDebug +
                '}';
    }
}
