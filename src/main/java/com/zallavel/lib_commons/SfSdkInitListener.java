/*
 * SDK start callbacks: success, or failure with a message.
 */
package com.zallavel.lib_commons;

/**
 * SDK 初始化监听
 */
public interface SfSdkInitListener {
    void onSucceed();

    void onFailed(String message);
}
