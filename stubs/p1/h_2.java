// Stand-in for Play Billing's ProductDetails (R8 name p1.h_2; listing.DisplayItem is its display
// side): b its JSON, c the product id, d the product type, h the SKU details token, i the
// serialized doc id, a() the one-time offer. The stand-in store answers the asked id and type
// only: the offer has an empty token and no price.
package p1;

import java.util.Map;

import listing.DisplayItem;

import org.json.JSONObject;

public final class h_2 extends DisplayItem {
    public final JSONObject b;
    public final String c;
    public final String d;
    public final String h = "";
    public final String i = "";
    private final OneTimeOffer offer = new OneTimeOffer("");

    public h_2(String productId, String productType) {
        this.c = productId;
        this.d = productType;
        this.b = new JSONObject(Map.of("productId", productId, "type", productType));
    }

    /**
     * Never null, though Play Billing returns null for subscriptions.
     */
    public OneTimeOffer a() {
        return offer;
    }

    /** getOneTimePurchaseOfferDetails(): b is its offer token. */
    public static final class OneTimeOffer {
        public final String b;

        public OneTimeOffer(String offerToken) {
            this.b = offerToken;
        }
    }
}
