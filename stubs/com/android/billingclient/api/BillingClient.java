/*
 * Stand-in for Play Billing's client, over the PlayStore stand-in. Every call answers at once on
 * the calling thread.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public static class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        static final int ITEM_NOT_OWNED = 8;
    }

    public static class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        /**
         * This builds with no listener and without pending purchases enabled; Play Billing's build
         * throws IllegalArgumentException in both cases.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private static final BillingResult OK = new BillingResult(BillingResponseCode.OK, "");
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Setup always reports OK, and onBillingServiceDisconnected is never called, whereas Play
     * Billing calls it when the service connection drops.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(OK);
    }

    public void endConnection() {
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(OK, PlayStore.owned(params.productType));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            ProductDetails details = PlayStore.find(product.productId, product.productType);
            if (details != null) {
                found.add(details);
            }
        }
        responseListener.onProductDetailsResponse(OK, found);
    }

    /**
     * No purchase screen is shown and the activity is ignored; once paid is set, each listed
     * product is bought at once.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!PlayStore.paid) {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null);
            return OK;
        }
        List<Purchase> bought = new ArrayList<>();
        for (BillingFlowParams.ProductDetailsParams item : params.productDetailsParamsList) {
            bought.add(PlayStore.buy(item.productDetails));
        }
        listener.onPurchasesUpdated(OK, bought);
        return OK;
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        Purchase purchase = PlayStore.byToken(params.purchaseToken);
        synchronized (PlayStore.class) {
            PlayStore.owned.remove(purchase);
        }
        responseListener.onConsumeResponse(purchase == null ? notOwned() : OK, params.purchaseToken);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        Purchase purchase = PlayStore.byToken(params.purchaseToken);
        if (purchase != null) {
            purchase.acknowledged = true;
        }
        responseListener.onAcknowledgePurchaseResponse(purchase == null ? notOwned() : OK);
    }

    private static BillingResult notOwned() {
        return new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned");
    }
}
