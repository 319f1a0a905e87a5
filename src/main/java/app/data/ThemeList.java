/*
 * Six theme names, theme2 through theme7, in order; AppUtils wraps them read-only.
 */
package app.data;

import java.util.ArrayList;

public final class ThemeList extends ArrayList<String> {
	public ThemeList() {
		this.add("theme2");
		this.add("theme3");
		this.add("theme4");
		this.add("theme5");
		this.add("theme6");
		this.add("theme7");
	}
}
