/*
 * Ad SDK start callbacks: success, failure with a message, or close.
 */
package com.zallavel.lib_commons;

public interface SfAdInitListener {
    void onSucceed();

    void onFailed(String message);

    void onClose();
}
