/*
 * Stand-in for a Play purchase.
 */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    private final String productId;
    final String productType;
    private final String orderId;
    private final String purchaseToken;
    boolean acknowledged;

    Purchase(String productId, String productType, String orderId, String purchaseToken) {
        this.productId = productId;
        this.productType = productType;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /**
     * Play's Purchase.toString prints the purchase JSON; this stub prints the product id, order id
     * and acknowledged flag instead.
     */
    @Override
    public String toString() {
        return "Purchase{" + productId + " " + orderId + " acknowledged=" + acknowledged + "}";
    }
}
