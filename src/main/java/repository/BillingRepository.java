package repository;

import android.content.Context;

import prefs.PreferenceStore;
import records.PurchaseRecord;

/**
 * The app's purchase records, one per product, in the product's preference store; callers point
 * preferences at the product's store first.
 */
public final class BillingRepository {
    public final Context context;
    public PreferenceStore preferences;
    public PurchaseRecord record;

    public BillingRepository(Context context) {
        this.context = context;
    }

    /** Reads the current store's record. */
    public final void load() {
        // preferences must be set before this call. While it is null, this throws
        // NullPointerException.
        record = preferences.read();
    }

    public final void insert(PurchaseRecord purchaseRecord) {
        // record is left as it was. Call fetchLatest to see what was written.
        preferences.write(purchaseRecord);
    }

    /** The current store's record as now stored. */
    public final PurchaseRecord fetchLatest() {
        // The record is read again so a write since the last load is seen.
        load();
        return record;
    }
}
