package binding;

import records.PurchaseRecord;
import theme.ThemedScreen;

/**
 * What the buy panel shows for: the screen (its chapter), the chapter's stored purchase record and
 * the panel's views.
 */
public final class BuyBinding {
    public final ThemedScreen screen;
    public final PurchaseRecord record;
    public final BuyViews views;

    public BuyBinding(ThemedScreen screen, PurchaseRecord record, BuyViews views) {
        this.screen = screen;
        this.record = record;
        this.views = views;
    }
}
