/*
 * Price result callback: product id, currency code and price, or a failure message.
 */
package com.zallavel.lib_commons;

public interface GetPriceListener {
    void onSucceed(String id, String priceCurrencyCode, String price);

    void onFailed(String message);
}
