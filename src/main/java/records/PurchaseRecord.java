package records;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

/**
 * Two records under one class: a chapter's purchase as the app stores it (state, product, order,
 * token), and the zoom state of a screen (its zoom container, its expanded image and the running
 * animation).
 */
public final class PurchaseRecord {
    public int state;
    public String productId;
    public String orderId;
    public String purchaseToken;

    public View container;
    public ImageView image;
    public Animator animator;

    /**
     * This is the purchase form. The zoom fields stay null.
     */
    public PurchaseRecord(int state, String productId, String orderId, String purchaseToken) {
        this.state = state;
        this.productId = productId;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
    }

    /**
     * This is the zoom form. state is 0, the strings are null, and animator stays null until it is
     * set.
     */
    public PurchaseRecord(View container, ImageView image) {
        this.container = container;
        this.image = image;
    }
}
