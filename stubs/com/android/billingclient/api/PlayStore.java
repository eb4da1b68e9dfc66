/*
 * Stand-in for the Play Store's side of billing (a store service out of reach here). Products
 * and prices come from a catalogue file, "id=type currency price" a line, read from the setting
 * -Dbilling.catalogue (stubs/billing-catalogue.properties when unset). It answers unpaid: a
 * purchase flow ends as cancelled by the user unless paid is set, which only tests do.
 */
package com.android.billingclient.api;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

class PlayStore {
    static boolean paid;
    static final List<Purchase> owned = new ArrayList<>();
    private static final AtomicLong orders = new AtomicLong(1000);
    private static Properties catalogue;

    static synchronized ProductDetails find(String productId, String type) {
        if (catalogue == null) {
            catalogue = new Properties();
            try (Reader reader = new FileReader(System.getProperty("billing.catalogue", "stubs/billing-catalogue.properties"))) {
                catalogue.load(reader);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String entry = catalogue.getProperty(productId);
        if (entry == null) {
            return null;
        }
        String[] parts = entry.trim().split("\\s+");
        return parts[0].equals(type) ? new ProductDetails(productId, type, parts[1], parts[2]) : null;
    }

    static synchronized Purchase buy(ProductDetails details) {
        Purchase purchase = new Purchase(details.getProductId(), details.productType,
                "GPA." + orders.incrementAndGet(), UUID.randomUUID().toString());
        owned.add(purchase);
        return purchase;
    }

    static synchronized List<Purchase> owned(String type) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase purchase : owned) {
            if (purchase.productType.equals(type)) {
                list.add(purchase);
            }
        }
        return list;
    }

    static synchronized Purchase byToken(String token) {
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(token)) {
                return purchase;
            }
        }
        return null;
    }
}
