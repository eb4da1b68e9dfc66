/*
 * The ad platforms that PlatformManager can load.
 */
package com.zallavel.lib_commons;

public enum Platform {
    _233,
    _4399,
    XIAOMI,
    VIVO,
    OPPO,
    BYTEDANCE,
    GOOGLE,
    GOOGLE_ADmob,
    GOOGLE_Max,
    OHAYOO
}
