package common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.util.Transformer;

import com.google.android.material.resources.MaterialAttributes;
import com.google.common.base.Preconditions;

import p1.f_2;
import com.google.android.gms.internal.play_billing.b2_2;

/**
 * The static helpers merged into one class: Guava's Preconditions checks, Material's
 * MaterialAttributes.resolveBoolean, and the app's view helpers.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void checkNotNull(Object reference) {
        // Throws NullPointerException on a null reference.
        Preconditions.checkNotNull(reference);
    }

    public static void checkElementIndex(int index, int size) {
        // Accepts only 0 <= index < size; for example, index 5 with size 5 throws
        // IndexOutOfBoundsException.
        Preconditions.checkElementIndex(index, size);
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        // Requires 0 <= start <= end <= size; start 2, end 5, size 5 passes.
        Preconditions.checkPositionIndexes(start, end, size);
    }

    /** Callers ask for the message of an index outside [0, size]: Guava's check throws it. */
    public static String indexMessage(int index, int size, String desc) {
        // An index in range returns the index itself: 5 with size 5 gives "5", because positions
        // may equal size. Index 6 throws.
        return String.valueOf(Preconditions.checkPositionIndex(index, size, desc));
    }

    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        // Returns defaultValue when the theme does not set attr.
        return MaterialAttributes.resolveBoolean(context, attr, defaultValue);
    }

    /** Shows text in view, or hides the view when the text is null or empty. */
    public static void setText(TextView view, String text) {
        if (text == null || text.isEmpty()) {
            // GONE rather than INVISIBLE, so the view takes no space. A hidden view keeps whatever
            // text it had before.
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    /** The same as setText: an empty field is hidden rather than left as blank space. */
    public static void setTextOrHide(TextView view, String text) {
        setText(view, text);
    }

    /** Shows text in view, or an empty text when there is none. */
    public static void setTextOrEmpty(TextView view, String text) {
        // The view's visibility is left unchanged.
        view.setText(text == null ? "" : text);
    }

    /** Transformations.map of source through mapper. */
    public static LiveData map(LiveData source, Transformer mapper) {
        // The method reference adapts Transformer to the function Transformations.map expects.
        return Transformations.map(source, mapper::transform);
    }

    /** Play Billing's failure log entry (billing's telemetry, merged here): reason, operation, result. */
    public static b2_2 createErrorLog(int reason, int operation, f_2 result) {
        return a4.a_2.N0(reason, operation, result);
    }

    /** Play Billing's success log entry for an operation. */
    public static b2_2 createEventLog(int operation) {
        return new b2_2(0, operation, 0);
    }
}
