package com.zallavel.lib_commons;

public interface PayResumeListener {
    /**
     * @param payIds the owned product ids, each after a "_"
     */
    void onSucceed(String payIds);

    void onFailed(String message);
}
