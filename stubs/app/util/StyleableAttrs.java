// Stand-in for Material's R.styleable arrays that its MaterialTextView reads: MaterialTextView
// (textAppearance, android:lineHeight, lineHeight) and MaterialTextAppearance (letterSpacing,
// android:lineHeight, lineHeight).
package app.util;

import com.google.android.material.R;

public final class StyleableAttrs {
    private StyleableAttrs() {
    }

    public static final int[] LINE_HEIGHT_ATTRS = R.styleable.MaterialTextView;
    public static final int[] LINE_HEIGHT_STYLE = R.styleable.MaterialTextAppearance;
}
