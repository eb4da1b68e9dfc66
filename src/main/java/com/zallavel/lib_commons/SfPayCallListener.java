/*
 * Reports the result of a payment call: onFailed carries an error message, and onSucceed carries
 * the token, price, currency code and order ID.
 */
package com.zallavel.lib_commons;

public interface SfPayCallListener {

    /**
     * Failed
     * @param message 错误信息
     */
    void onFailed(String message);

    /**
     * Succeed
     * @param message message
     * @param pass token
     * @param price 价格
     * @param currencyCode 货币类型  如 USD
     * @param orderId ID
     */
    void onSucceed(String message, String pass, float price, String currencyCode, String orderId);
}
