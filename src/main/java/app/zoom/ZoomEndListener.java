package app.zoom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import records.PurchaseRecord;

/**
 * Ends a zoom animation, finished or cancelled: the record no longer holds a running animator. After
 * a zoom-out (thumb given) the thumbnail shows again and the enlarged image is hidden.
 */
public final class ZoomEndListener extends AnimatorListenerAdapter {
	public final PurchaseRecord record;
	public final ImageView thumb;

	public ZoomEndListener(PurchaseRecord record, ImageView thumb) {
		this.record = record;
		this.thumb = thumb;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		// On cancel, Android calls onAnimationCancel and then onAnimationEnd, so end() runs twice;
		// both runs set the same values.
		end();
	}

	@Override
	public final void onAnimationCancel(Animator animation) {
		end();
	}

	private void end() {
		// With a null thumb only the animator reference is cleared, and the enlarged image stays
		// shown.
		if (thumb != null) {
			thumb.setAlpha(1f);
			record.image.setVisibility(View.GONE);
		}
		// Cleared on cancel too, so a later click never cancels an animator that has already
		// stopped.
		record.animator = null;
	}
}
