package com.zallavel.lib_commons;

/**
 * IsPayOrderListener
 */
public interface SfIsPayOrderListener {
    /**
     * 支付成功
     *
     * @param productId      商品Id
     * @param orderId        订单号
     * @param price          商品价格
     * @param currencyCode   币种
     * @param purchaseToken  购买凭据
     */
    void PaySucceed(String productId, String orderId, float price, String currencyCode, String purchaseToken);

    /**
     * 支付了但未处理,客户端处理
     * productId 商品ID
     * purchaseToken 商品 token
     * currencyCode 货币类型
     * price 价格
     */
    void BePayNotReward(String productId, String purchaseToken, String currencyCode, String price);

    /**
     * 已支付且已发放
     *
     * @param productId     商品ID
     * @param price         商品价格
     * @param currencyCode  货币类型
     * @param purchaseToken 购买凭据
     */
    void BePayAndReward(String productId, float price, String currencyCode, String purchaseToken);

    /**
     * 支付失败
     *
     * @param message 错误信息
     */
    void PayFail(String message);
}
