/*
 * Handles a click in one of two ways, chosen by type. A type of 0 zooms a thumbnail into a large
 * image, and any other value starts ArticleDetailsActivity. The three Object fields carry that
 * branch's inputs and are cast on each click, so callers must pass matching kinds. The zoom branch
 * shares a PurchaseRecord, whose animator, image and container link it to the zoom-out listener it
 * installs.
 */
package app.data;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import app.model.Article;
import app.zoom.ZoomEndListener;
import app.zoom.ZoomOutListener;

import com.welritor.app.ArticleDetailsActivity;

import java.util.Map;

import records.PurchaseRecord;

public final class ClickHandler implements View.OnClickListener {
	public final int type;
	public final Object target;
	public final Object data;
	public final Object extra;

	public ClickHandler(Object target, Object data, Object extra, int type) {
		this.type = type;
		this.target = target;
		this.data = data;
		this.extra = extra;
	}

	@Override
	public final void onClick(View view) {
		switch (this.type) {
			case 0:
				// Zoom the clicked thumbnail into the expanded image view
				PurchaseRecord record = (PurchaseRecord) this.target;
				ImageView thumbView = (ImageView) this.data;
				// The extra field is a Map.Entry whose Integer value is used as a drawable
				// resource id.
				int imageResId = ((Integer) ((Map.Entry) this.extra).getValue()).intValue();

				// Any running zoom is cancelled first, so a new zoom does not compete with an
				// unfinished one on the same image view.
				Animator currentAnimator = record.animator;
				if (currentAnimator != null) {
					currentAnimator.cancel();
				}

				ImageView imageView = record.image;
				imageView.setImageResource(imageResId);

				Rect startBounds = new Rect();
				Rect finalBounds = new Rect();
				Point globalOffset = new Point();

				thumbView.getGlobalVisibleRect(startBounds);
				record.container.getGlobalVisibleRect(finalBounds, globalOffset);

				// Both rectangles are shifted by the container's offset, so each is measured from
				// the container's top-left corner.
				startBounds.offset(-globalOffset.x, -globalOffset.y);
				finalBounds.offset(-globalOffset.x, -globalOffset.y);

				// The scale factor makes the large image start at the thumbnail's size, and the
				// start rectangle grows along one axis to match the final aspect ratio. Example: a
				// 100x100 thumbnail in a 1000x2000 container gives ratios 0.5 and 1, so the else
				// branch runs. The scale is 0.1 and heightAdjust is (200-100)/2 = 50, so the start
				// rectangle becomes 100x200.
				float scaleFactor;
				if ((float) finalBounds.width() / finalBounds.height() > (float) startBounds.width() / startBounds.height()) {
					scaleFactor = (float) startBounds.height() / finalBounds.height();
					float widthAdjust = (finalBounds.width() * scaleFactor - startBounds.width()) / 2;
					startBounds.left = (int) (startBounds.left - widthAdjust);
					startBounds.right = (int) (startBounds.right + widthAdjust);
				} else {
					scaleFactor = (float) startBounds.width() / finalBounds.width();
					float heightAdjust = (finalBounds.height() * scaleFactor - startBounds.height()) / 2;
					startBounds.top = (int) (startBounds.top - heightAdjust);
					startBounds.bottom = (int) (startBounds.bottom + heightAdjust);
				}

				thumbView.setAlpha(0f);
				imageView.setVisibility(View.VISIBLE);

				// The pivot is set to the top-left, so scaling grows from the same corner that X
				// and Y animate.
				imageView.setPivotX(0f);
				imageView.setPivotY(0f);

				AnimatorSet animatorSet = new AnimatorSet();
				animatorSet.play(ObjectAnimator.ofFloat(imageView, View.X, startBounds.left, finalBounds.left))
					.with(ObjectAnimator.ofFloat(imageView, View.Y, startBounds.top, finalBounds.top))
					.with(ObjectAnimator.ofFloat(imageView, View.SCALE_X, scaleFactor, 1f))
					.with(ObjectAnimator.ofFloat(imageView, View.SCALE_Y, scaleFactor, 1f));
				animatorSet.setDuration(200);
				animatorSet.setInterpolator(new DecelerateInterpolator());
				animatorSet.addListener(new ZoomEndListener(record, null));
				animatorSet.start();

				// The animation is stored so that the next zoom click can cancel it.
				record.animator = animatorSet;
				// A click on the expanded image passes the widened start bounds, the scale and the
				// thumbnail to ZoomOutListener.
				imageView.setOnClickListener(new ZoomOutListener(record, startBounds, scaleFactor, thumbView));
				return;
			default:
				// Open the article details screen
				Context context = (Context) this.target;
				String fileName = (String) this.data;
				Article article = (Article) this.extra;
				int articleId = article.id;
				Intent intent = new Intent(context, ArticleDetailsActivity.class);
				// The file name and the article id travel as intent extras under these keys.
				intent.putExtra("article_file_name", fileName);
				intent.putExtra("article_id", articleId);
				context.startActivity(intent);
				return;
		}
	}
}
