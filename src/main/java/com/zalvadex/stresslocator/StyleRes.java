/*
 * Holds style ids 2131296256 to 2131296262, one per value. popup_theme alone is set in the static
 * block, so it is not a compile-time constant.
 */
package com.zalvadex.stresslocator;

public final class StyleRes {
	public static final int AppBaseTheme = 2131296256;
	public static final int AppBaseTheme2 = 2131296257;
	public static final int AppTheme = 2131296258;
	public static final int FullscreenActionBarStyle = 2131296262;
	public static final int FullscreenTheme = 2131296261;
	public static final int popup_theme;
	public static final int preferences = 2131296259;

	static {
		popup_theme = 2131296260;
	}
}
