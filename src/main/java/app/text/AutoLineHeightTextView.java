/*
 * Text view that sets a line height from its attributes or its text appearance, unless the theme's
 * textAppearanceLineHeightEnabled flag is false. The constructor reads the MaterialTextView
 * attributes through resolveLineHeight. If the view sets none, it applies the text appearance's
 * value through applyLineHeightStyle, and setTextAppearance repeats that for later style changes.
 */
package app.text;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import common.ViewUtils;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import com.welritor.permisodearmasdemo.R;

public final class AutoLineHeightTextView extends AppCompatTextView {
	public AutoLineHeightTextView(Context context, AttributeSet attrs) {
		// The context is wrapped with a Material theme overlay before the super call, so
		// getContext() below returns the themed context.
		super(MaterialThemeOverlay.wrap(context, attrs, android.R.attr.textViewStyle, 0), attrs, android.R.attr.textViewStyle);
		Context themedContext = getContext();
		if (!ViewUtils.resolveBoolean(themedContext, R.attr.textAppearanceLineHeightEnabled, true)) {
			return;
		}
		Resources.Theme theme = themedContext.getTheme();
		int[] attrIds = R.styleable.MaterialTextView;
		TypedArray a = theme.obtainStyledAttributes(attrs, attrIds, android.R.attr.textViewStyle, 0);
		int lineHeight = resolveLineHeight(themedContext, a, 1, 2);
		a.recycle();
		// A line height found on the view itself ends the constructor here, and the text
		// appearance is not read.
		if (lineHeight != -1) {
			return;
		}
		// No line height set on the view itself: fall back to the one of its text appearance
		a = theme.obtainStyledAttributes(attrs, attrIds, android.R.attr.textViewStyle, 0);
		int textAppearanceId = a.getResourceId(0, -1);
		a.recycle();
		if (textAppearanceId != -1) {
			applyLineHeightStyle(textAppearanceId, theme);
		}
	}

	/**
	 * Tries each index in order and stops at the first non-negative size. A theme attribute
	 * reference is resolved through the context's theme first. Returns -1 when no index yields a
	 * size.
	 */
	public static int resolveLineHeight(Context context, TypedArray a, int... indices) {
		int lineHeight = -1;
		for (int i = 0; i < indices.length && lineHeight < 0; ++i) {
			int index = indices[i];
			TypedValue value = new TypedValue();
			if (a.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
				Resources.Theme theme = context.getTheme();
				TypedArray heightArray = theme.obtainStyledAttributes(new int[]{value.data});
				lineHeight = heightArray.getDimensionPixelSize(0, -1);
				heightArray.recycle();
			} else {
				lineHeight = a.getDimensionPixelSize(index, -1);
			}
		}
		return lineHeight;
	}

	public final void applyLineHeightStyle(int styleResId, Resources.Theme theme) {
		TypedArray a = theme.obtainStyledAttributes(styleResId, R.styleable.MaterialTextAppearance);
		int lineHeight = resolveLineHeight(getContext(), a, 1, 2);
		a.recycle();
		if (lineHeight >= 0) {
			setLineHeight(lineHeight);
		}
	}

	@Override
	public final void setTextAppearance(Context context, int resId) {
		super.setTextAppearance(context, resId);
		if (!ViewUtils.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
			return;
		}
		applyLineHeightStyle(resId, context.getTheme());
	}
}
