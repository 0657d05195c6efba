/*
 * Holds one XML id, assigned when the class is first initialized.
 */
package com.zalvadex.stresslocator;

public final class XmlRes {
	public static final int preferences;

	static {
		preferences = 2130968576;
	}
}
