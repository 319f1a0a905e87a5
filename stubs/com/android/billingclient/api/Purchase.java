// Stand-in for Play Billing's Purchase with the minified members the app calls: a() the product
// ids (getProducts), b() the purchase state (getPurchaseState: 0 unspecified, 1 purchased,
// 2 pending), c() the purchase token (getPurchaseToken), c its JSON (orderId, acknowledged).
// Only playbilling.PlayBillingClient.recordPurchase makes one.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Purchase {
    public final JSONObject c;

    public Purchase(String productId, int purchaseState, boolean acknowledged) {
        // The real class parses store JSON; this one invents a random token.
        c = new JSONObject(Map.of(
                "productIds", new JSONArray(List.of(productId)),
                "purchaseState", purchaseState,
                "purchaseToken", UUID.randomUUID().toString(),
                "acknowledged", acknowledged));
    }

    public List<String> a() {
        List<String> products = new ArrayList<>();
        JSONArray ids = c.optJSONArray("productIds");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            products.add(ids.optString(i));
        }
        return products;
    }

    public int b() {
        return c.optInt("purchaseState");
    }

    public String c() {
        return c.optString("purchaseToken");
    }
}
