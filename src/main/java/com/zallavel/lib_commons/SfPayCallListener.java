/*
 * Reports the result of a payment call: onFailed carries an error message, and onSucceed carries
 * the product ID, order ID, price, currency code and purchase token.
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
     * @param productId 商品ID
     * @param orderId 订单号
     * @param price 价格
     * @param currencyCode 货币类型  如 USD
     * @param purchaseToken token
     */
    void onSucceed(String productId, String orderId, float price, String currencyCode, String purchaseToken);
}
