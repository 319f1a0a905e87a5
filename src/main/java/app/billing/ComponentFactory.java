/*
 * Gathers several small helpers behind one class: tab indicator geometry, index checks,
 * downsampled image loading, and a kind-selected view-model factory, value supplier and page
 * transformer. indicatorBounds computes one tab's rectangle, and setIndicatorBounds blends two of
 * them horizontally while the tabs scroll. loadOptimizedImage finds the drawable for a question,
 * answer, article or paragraph by name, reads its size first and then decodes it with a
 * power-of-two sample size. create, get and transformPage each switch on the kind fixed at
 * construction.
 */
package app.billing;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.data.AppUtils;
import app.data.ClickHandler;
import app.collection.HasEndIcon;
import app.model.Article;
import app.model.SubjectItem;
import model.Question;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import supply.ValueSupplier;

import execution.TaskExecutor;

import tracking.DataViewModel;

/**
 * A single class that serves as view-model factory, value supplier and tab helper; kind chooses
 * what create() and get() return, and the no-arg constructor uses 8.
 * It is also the pager's page transformer, kind 11 or 12 choosing how pages move.
 */
public class ComponentFactory implements provision.ValueFactory, ValueSupplier, ViewModelProvider.Factory,
        ViewPager2.PageTransformer {
    /**
     * Set once in the constructor; create, get and transformPage all branch on it.
     */
    public final int kind;

    public ComponentFactory() {
        kind = 8;
    }

    public ComponentFactory(int kind) {
        this.kind = kind;
    }

    public static volatile ComponentFactory instance;

    /**
     * A null tab gives an empty RectF. When the indicator is not full width and the view is a
     * TabView, the rectangle is the tab's content size, widened to at least 24dp and centred on
     * the tab's centre. Otherwise it is the tab view's own bounds.
     */
    public static RectF indicatorBounds(TabLayout tabLayout, View tab) {
        if (tab == null) {
            return new RectF();
        }

        int tabViewContentLeft;
        int tabViewContentRight;
        // Example: a tab from x=100 to x=300 with 40px of content, at 3px per dp, is widened to
        // 72px, and its centre of 200 gives left 164 and right 236.
        if (!tabLayout.isTabIndicatorFullWidth() && (tab instanceof TabLayout.TabView)) {
            TabLayout.TabView tabView = (TabLayout.TabView) tab;
            int tabViewContentWidth = contentSpan(tabView, true);
            int tabViewContentHeight = contentSpan(tabView, false);
            int minWidth = (int) com.google.android.material.internal.ViewUtils.dpToPx(tabView.getContext(), 24);
            if (tabViewContentWidth < minWidth) {
                tabViewContentWidth = minWidth;
            }

            tabViewContentLeft = tabView.getLeft();
            tabViewContentRight = tabView.getRight();
            int tabViewContentTop = tabView.getTop();
            int tabViewContentBottom = tabView.getBottom();
            int tabViewContentCenterX = (tabViewContentLeft + tabViewContentRight) / 2;
            int tabViewContentCenterY = (tabViewContentTop + tabViewContentBottom) / 2;

            // Halving uses integer division, so an odd width loses a pixel: 73px spans centre-36
            // to centre+36.
            tabViewContentLeft = tabViewContentCenterX - tabViewContentWidth / 2;
            tabViewContentRight = tabViewContentCenterX + tabViewContentWidth / 2;
            tabViewContentTop = tabViewContentCenterY - tabViewContentHeight / 2;
            tabViewContentBottom = tabViewContentCenterY + tabViewContentHeight / 2;

            return new RectF(tabViewContentLeft, tabViewContentTop, tabViewContentRight, tabViewContentBottom);
        } else {
            return new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
        }
    }

    /**
     * The width (or height) the tab's visible views span, as TabView measures its content.
     */
    private static int contentSpan(ViewGroup tabView, boolean horizontal) {
        // Starting at the extreme values lets the first visible child set both ends.
        int start = Integer.MAX_VALUE;
        int end = Integer.MIN_VALUE;
        for (int i = 0; i < tabView.getChildCount(); i++) {
            View child = tabView.getChildAt(i);
            // Gone and invisible children do not count toward the span.
            if (child.getVisibility() == View.VISIBLE) {
                start = Math.min(start, horizontal ? child.getLeft() : child.getTop());
                end = Math.max(end, horizontal ? child.getRight() : child.getBottom());
            }
        }
        return end - start > 0 ? end - start : 0;
    }

    public void setIndicatorBounds(TabLayout layout, View startTab, View endTab, float positionOffset, Drawable indicator) {
        RectF startBounds = indicatorBounds(layout, startTab);
        RectF endBounds = indicatorBounds(layout, endTab);
        // Only left and right are interpolated; top and bottom keep the indicator's current
        // values. Offset 0 uses the start tab's edges and 1 the end tab's, so lefts of 0 and 200
        // at offset 0.25 give 50.
        indicator.setBounds(AnimationUtils.lerp((int) startBounds.left, (int) endBounds.left, positionOffset),
                indicator.getBounds().top, AnimationUtils.lerp((int) startBounds.right, (int) endBounds.right, positionOffset),
                indicator.getBounds().bottom);
    }

    /**
     * Valid element indexes run from 0 to size - 1, so for size 3 an index of 3 throws.
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    /**
     * A position may also equal size, as for an insertion at the end, so for size 3 an index of 3
     * passes and 4 throws.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    /**
     * Shows the drawable whose key matches the item's image name, downsampled to fit the given size,
     * and hides the view while no key matches.
     */
    public static void loadOptimizedImage(ImageView imageView, Object item, records.PurchaseRecord zoom,
                                          int reqWidth, int reqHeight) {
        // The view is set GONE after each entry that does not match. The first match sets the
        // image, makes the view VISIBLE and ends the loop. With an empty map the visibility is
        // left untouched.
        for (Map.Entry<String, Integer> entry : AppUtils.drawableMap.entrySet()) {
            // imageName is evaluated again for each entry. An item of none of the four handled
            // types fails there with a ClassCastException.
            if (entry.getKey().contentEquals(imageName(item))) {
                int resId = entry.getValue();
                Resources resources = imageView.getResources();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A bounds-only decode fills outMimeType and the size without allocating pixels. A
                // null mime type means the decoder cannot read the resource as a bitmap, so it is
                // set by resource id instead.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(resources, resId, options);
                if (options.outMimeType != null) {
                    // A decodable bitmap: downsample it
                    resources = imageView.getResources();
                    options = new BitmapFactory.Options();
                    // Calculate inSampleSize on only bounds without decoding to bitmap.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeResource(resources, resId, options);

                    // Raw height and width of image
                    final int height = options.outHeight;
                    final int width = options.outWidth;
                    int inSampleSize = 1;
                    Log.d("ImageOptimizer", "outWidth: " + width);
                    Log.d("ImageOptimizer", "outHeight: " + height);

                    // Example: a 2000x1000 image for a 500x500 request gives halves of 1000 and
                    // 500. The loop doubles the size to 2, then stops because 250 is below 500, so
                    // the image is decoded at 1000x500. An image already within the request keeps
                    // a sample size of 1.
                    if (height > reqHeight || width > reqWidth) {

                        final int halfHeight = height / 2;
                        final int halfWidth = width / 2;

                        // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                        // height and width larger than the requested height and width.
                        while ((halfHeight / inSampleSize) >= reqHeight
                                && (halfWidth / inSampleSize) >= reqWidth) {
                            inSampleSize *= 2;
                        }
                    }

                    Log.d("ImageOptimizer", "calculateInSampleSize2: " + inSampleSize);

                    // Decode bitmap with inSampleSize set
                    options.inSampleSize = inSampleSize;
                    options.inJustDecodeBounds = false;
                    imageView.setImageBitmap(BitmapFactory.decodeResource(resources, resId, options));
                } else {
                    imageView.setImageResource(resId);
                }
                // Open the image on click when a handler is given
                if (zoom != null) {
                    // ClickHandler kind 0 gets the matched entry, and with it the resource id
                    // shown here, together with the zoom record and the view.
                    imageView.setOnClickListener(new ClickHandler(zoom, imageView, entry, 0));
                }

                imageView.setVisibility(View.VISIBLE);
                break;
            }

            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * The drawable name of a question, an answer, an article or an article's paragraph.
     */
    private static String imageName(Object item) {
        // The types are checked in this order; anything else is cast to SubjectItem.
        if (item instanceof Question) {
            return ((Question) item).img;
        }
        if (item instanceof HasEndIcon) {
            return ((HasEndIcon) item).getEndIcon();
        }
        if (item instanceof Article) {
            return ((Article) item).img;
        }
        return ((SubjectItem) item).img;
    }

    /**
     * Kind 11 shrinks and fades a page as it leaves; any other kind (12) keeps the next page in
     * place behind the current one, which slides off it.
     */
    @Override
    public void transformPage(View page, float position) {
        // away is the page's distance from the centre, capped at 1, so pages further off look like
        // those one page away.
        float away = Math.min(1f, Math.abs(position));
        switch (kind) {
            case 11:
                // Kind 11 example: at position 0.5 the page is scaled to 0.875 and drawn at alpha
                // 0.75; at 1 or beyond it is scaled to 0.75 at alpha 0.5.
                page.setScaleX(1f - away / 4);
                page.setScaleY(1f - away / 4);
                page.setAlpha(1f - away / 2);
                break;
            default:
                // Example: a page at position 0.5 is shifted left by half its width, so it stays
                // in place behind the current page at z -1, with alpha 0.5. Pages at zero or
                // negative positions get no shift and full alpha.
                boolean next = position > 0;
                page.setTranslationX(next ? -page.getWidth() * away : 0f);
                page.setTranslationZ(next ? -1f : 0f);
                page.setAlpha(next ? 1f - away : 1f);
        }
    }

    @Override
    public ViewModel create(Class modelClass) {
        switch (kind) {
            case 0:
                return new viewmodels.DefaultViewModel();
            default:
                return new DataViewModel();
        }
    }

    @Override
    public Object get() {
        switch (kind) {
            case 2:
                // Every call with kind 2 creates a new single-thread executor wrapped in a
                // TaskExecutor.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                return new TaskExecutor(executor);
            case 3:
                // Kind 3 supplies a constant name string, kind 4 the schema version and kind 5 the
                // shared store defaults.
                return "com.google.android.datatransport.events";
            case 4:
                return eventstore.SchemaConfig.version;
            case 5:
                eventstore.StoreConfig config = eventstore.StoreConfig.defaults;
                // Kind 5 refuses a null default and throws instead of returning it.
                if (config == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                } else {
                    return config;
                }
            case 6:
                // Kind 6 gives ClockSource 1. Every kind without its own case, including the
                // no-arg constructor's 8, gives ClockSource 0.
                return new clock.ClockSource(1);
            default:
                return new clock.ClockSource(0);
        }
    }
}
