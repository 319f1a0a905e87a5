package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import records.PurchaseRecord;

/**
 * The preferences file that keeps one product's purchase record (named "<productId>billing").
 */
public final class PreferenceStore {
    public final SharedPreferences preferences;

    public PreferenceStore(Context context, String name) {
        // MODE_PRIVATE keeps the file to this app. Two stores built with the same name share one
        // file.
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The stored record; state 0 (not bought) when none was stored. */
    public final PurchaseRecord read() {
        // Missing keys read as 0 and null. A product never written reads as state 0 with null
        // product, order and token.
        return new PurchaseRecord(preferences.getInt("state", 0), preferences.getString("productId", null),
                preferences.getString("orderId", null), preferences.getString("purchaseToken", null));
    }

    public final void write(PurchaseRecord record) {
        // All four keys go in one edit, so they change together. apply is visible to later reads
        // at once but writes to disk in the background and reports no failure.
        preferences.edit()
                .putInt("state", record.state)
                .putString("productId", record.productId)
                .putString("orderId", record.orderId)
                .putString("purchaseToken", record.purchaseToken)
                .apply();
    }
}
