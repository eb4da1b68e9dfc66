/*
 * Stand-in for Play's product details: a one-time offer for in-app products, one base offer for
 * subscriptions.
 */
package com.android.billingclient.api;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.Currency;
import java.util.List;

public class ProductDetails {
    public static class OneTimePurchaseOfferDetails {
        private final String currencyCode;
        private final BigDecimal price;

        OneTimePurchaseOfferDetails(String currencyCode, BigDecimal price) {
            this.currencyCode = currencyCode;
            this.price = price;
        }

        public String getFormattedPrice() {
            // This formats with the JVM's default locale; Play returns a price string already
            // formatted by the store.
            NumberFormat format = NumberFormat.getCurrencyInstance();
            format.setCurrency(Currency.getInstance(currencyCode));
            return format.format(price);
        }

        public String getPriceCurrencyCode() {
            return currencyCode;
        }

        public long getPriceAmountMicros() {
            return price.movePointRight(6).longValue();
        }
    }

    public static class SubscriptionOfferDetails {
        private final String offerToken;

        SubscriptionOfferDetails(String offerToken) {
            this.offerToken = offerToken;
        }

        public String getOfferToken() {
            return offerToken;
        }
    }

    private final String productId;
    final String productType;
    private final OneTimePurchaseOfferDetails oneTimeOffer;

    ProductDetails(String productId, String productType, String currencyCode, String price) {
        this.productId = productId;
        this.productType = productType;
        this.oneTimeOffer = new OneTimePurchaseOfferDetails(currencyCode, new BigDecimal(price));
    }

    public String getProductId() {
        return productId;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return BillingClient.ProductType.INAPP.equals(productType) ? oneTimeOffer : null;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        // Here the offer token is the product id plus "-base"; on Play it is an opaque token from
        // the store.
        return BillingClient.ProductType.SUBS.equals(productType)
                ? Collections.singletonList(new SubscriptionOfferDetails(productId + "-base")) : null;
    }

    @Override
    public String toString() {
        return "ProductDetails{" + productId + " " + productType + "}";
    }
}
