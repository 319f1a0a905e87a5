package common;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.util.Transformer;

import p1.f_2;
import com.google.android.gms.internal.play_billing.b2_2;

/**
 * The static helpers merged into one class: Guava's Preconditions index checks (with its private
 * message builder), Material's MaterialAttributes.resolveBoolean, and the app's view helpers.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
    }

    /** A valid element index is in [0, size). */
    public static void checkElementIndex(int index, int size) {
        if (index < 0) {
            throw new IndexOutOfBoundsException("index (" + index + ") must not be negative");
        }
        if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        }
        if (index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be less than size (" + size + ")");
        }
    }

    /** Requires 0 <= start <= end <= size. */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || start > size) {
            throw new IndexOutOfBoundsException(indexMessage(start, size, "start index"));
        }
        if (end < 0 || end > size) {
            throw new IndexOutOfBoundsException(indexMessage(end, size, "end index"));
        }
        if (end < start) {
            throw new IndexOutOfBoundsException("end index (" + end + ") must not be less than start index (" + start + ")");
        }
    }

    /** The message for a position index outside [0, size]. */
    public static String indexMessage(int index, int size, String desc) {
        if (index < 0) {
            return desc + " (" + index + ") must not be negative";
        }
        if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        }
        return desc + " (" + index + ") must not be greater than size (" + size + ")";
    }

    /** The theme's boolean for attr, or defaultValue when the theme sets none. */
    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }

    /** Shows text in view, or hides the view when the text is null or empty. */
    public static void setText(TextView view, String text) {
        if (text == null || text.isEmpty()) {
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
        view.setText(text == null ? "" : text);
    }

    /** Transformations.map of source through mapper. */
    public static LiveData map(LiveData source, Transformer mapper) {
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
