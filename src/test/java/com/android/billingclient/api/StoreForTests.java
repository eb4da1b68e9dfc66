/*
 * Test-only switch of the Play Billing stand-in: sets it to paid or unpaid and empties what the
 * user owns.
 */
package com.android.billingclient.api;

public class StoreForTests {
    public static void reset(boolean paid) {
        PlayStore.paid = paid;
        PlayStore.owned.clear();
    }

    public static Purchase owned(String productId) {
        for (Purchase purchase : PlayStore.owned) {
            if (purchase.getProducts().contains(productId)) {
                return purchase;
            }
        }
        return null;
    }
}
