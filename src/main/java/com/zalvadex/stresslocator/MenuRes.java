/*
 * Holds the integer IDs of the app's eight menu resources; some are set where they are declared,
 * the rest in the static initializer.
 */
package com.zalvadex.stresslocator;

/**
 * Menu IDs of type 0x0A. The eight entries run consecutively from 0x7f0A0000 to 0x7f0A0007.
 */
public final class MenuRes {
	public static final int about;
	public static final int charts = 0x7f0A0001;
	public static final int contest;
	public static final int device;
	public static final int indiegogo = 0x7f0A0004;
	public static final int main;
	public static final int pie = 0x7f0A0006;
	public static final int settings;

	static {
		// A static final field with no initializer must be assigned exactly once in this block, or
		// the class does not compile.
		about = 0x7f0A0000;
		contest = 0x7f0A0002;
		device = 0x7f0A0003;
		main = 0x7f0A0005;
		settings = 0x7f0A0007;
	}
}
