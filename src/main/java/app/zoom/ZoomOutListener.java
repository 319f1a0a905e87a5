/*
 * Reverses an enlarged image back onto its thumbnail. The click cancels any zoom still running on
 * the shared record, then moves and scales the enlarged image back to the thumbnail's position
 * together. It hands the finish to ZoomEndListener, which hides the enlarged image and clears
 * record.animator.
 */
package app.zoom;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import records.PurchaseRecord;

/**
 * A click on the enlarged image zooms it back to the thumbnail's bounds and scale, then shows the
 * thumbnail again.
 */
public final class ZoomOutListener implements View.OnClickListener {
	public final PurchaseRecord record;
	public final Rect startBounds;
	/**
	 * The uniform scale that brings the enlarged image back to the thumbnail's size on both axes.
	 */
	public final float scaleFactor;
	public final ImageView thumbView;

	public ZoomOutListener(PurchaseRecord record, Rect startBounds, float scaleFactor, ImageView thumbView) {
		this.record = record;
		this.startBounds = startBounds;
		this.scaleFactor = scaleFactor;
		this.thumbView = thumbView;
	}

	@Override
	public final void onClick(View view) {
		Animator currentAnimator = record.animator;
		// Cancelling triggers the old animator's ZoomEndListener, so two zooms never drive the
		// same image at once.
		if (currentAnimator != null) {
			currentAnimator.cancel();
		}
		ImageView imageView = record.image;
		AnimatorSet animatorSet = new AnimatorSet();
		// The four animators are chained with with(), so position and scale change in parallel
		// over the same 200 ms.
		animatorSet.play(ObjectAnimator.ofFloat(imageView, View.X, startBounds.left))
			.with(ObjectAnimator.ofFloat(imageView, View.Y, startBounds.top))
			.with(ObjectAnimator.ofFloat(imageView, View.SCALE_X, scaleFactor))
			.with(ObjectAnimator.ofFloat(imageView, View.SCALE_Y, scaleFactor));
		animatorSet.setDuration(200);
		animatorSet.setInterpolator(new DecelerateInterpolator());
		animatorSet.addListener(new ZoomEndListener(record, thumbView));
		animatorSet.start();
		// Stored after start, so a later click can cancel this zoom; ZoomEndListener resets the
		// field to null once it ends or is cancelled.
		record.animator = animatorSet;
	}
}
