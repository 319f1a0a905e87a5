/*
 * Holds shared read-only tables for theme names, theme string ids and drawable names, plus a
 * formatter for the current time.
 */
package app.data;

import com.welritor.permisodearmasdemo.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class AppUtils {
	/**
	 * Wrapping makes the shared list unmodifiable, so callers cannot change it.
	 */
	public static final List<String> themes = Collections.unmodifiableList(new ThemeList());
	public static final int[] themeNameIds = {
		R.string.theme1,
		R.string.theme2,
		R.string.theme3,
		R.string.theme4,
		R.string.theme5,
		R.string.theme6,
		R.string.theme7
	};
	public static final Map<String, Integer> drawableMap = Collections.unmodifiableMap(new DrawableMap());

	public static String formatCurrentDate() {
		Locale locale = new Locale("es", "ES");
		// A new formatter is built on each call because SimpleDateFormat keeps mutable state. The
		// output has an unpadded day, the Spanish month name, a four-digit year and 24-hour time.
		SimpleDateFormat format = new SimpleDateFormat("d MMMM yyyy HH:mm:ss", locale);
		Calendar calendar = Calendar.getInstance();
		Date date = calendar.getTime();
		return format.format(date);
	}
}
