/*
 * Maps layout names to fixed integer ids, one public static final int per layout, which callers
 * use to pick an activity screen, panel, dialog or hint by number. Every value is hexadecimal with
 * the upper half 0x7f03. The lower half runs from 0x0000 to 0x003d with each step used exactly
 * once, and it rises in alphabetical order of the field names. Fields given a value where declared
 * are compile-time constants. The rest are blank finals filled in by the static initializer when
 * the class is first initialized.
 */
package com.zalvadex.stresslocator;

public final class LayoutRes {
	/**
	 * Blank final: it has no initializer here, so the static block below must assign it exactly
	 * once. Leaving out that assignment, or repeating it, is a compile error.
	 */
	public static final int about_activity;

	public static final int activity_contest;
	public static final int activity_history;
	public static final int activity_slides;

	public static final int charts_activity_basic;
	/**
	 * Initialized with a constant expression, so javac copies 0x7f030005 into every class that
	 * reads it. Changing the value means those classes must be recompiled, which is not true of
	 * the fields set in the static block.
	 */
	public static final int charts_activity_basic_old = 0x7f030005;

	public static final int charts_activity_experts;
	public static final int charts_comp_expetrs_panel_excersise=0x7f030011;

	public static final int charts_activity_game1;

	public static final int charts_comp_basic_panel_programs = 0x7f03000a;
	public static final int charts_comp_basic_panel_excersise = 0x7f030008;
	public static final int charts_comp_basic_panel_result = 0x7f03000b;
	public static final int charts_comp_basic_panel_info = 0x7f030009;
	public static final int charts_comp_basic_panel_slide0 = 0x7f03000c;
	public static final int charts_comp_basic_panel_slide1 = 0x7f03000d;

	public static final int choice_activity;
	public static final int choice_panel_programs = 0x7f030035;
	public static final int game_panel_excersise = 0x7f030038;

	public static final int charts_comp_concentration_index_basic = 0x7f03000e;
	public static final int charts_comp_concentration_index_for_exercise = 0x7f030010;
	public static final int charts_comp_concentration_index_experts = 0x7f03000f;

	public static final int charts_comp_relaxation_index_basic = 0x7f030021;
	public static final int charts_comp_relaxation_index_for_exercise = 0x7f030023;
	public static final int charts_comp_relaxation_index_experts = 0x7f030022;

	public static final int charts_hint_time_info;
	public static final int charts_hint_game_score;
	public static final int charts_hint_rating_measure;
	public static final int charts_hint_camera_info;
	public static final int charts_hint_detecting_pulse_info;
	public static final int charts_hint_mask_experts;

	public static final int charts_dialog_universal;
	/**
	 * Sits at 0x7f03002a, between charts_dialog_contest_result (0x7f030029) and
	 * charts_dialog_oxi_disconnected (0x7f03002b), following the alphabetical numbering of the
	 * dialog layouts.
	 */
	public static final int charts_dialog_first_deprecated = 0x7f03002a;
	public static final int charts_dialog_oxi_disconnected = 0x7f03002b;
	public static final int charts_dialog_contest_result;
	public static final int charts_dialog_ans_info;
	public static final int charts_dialog_buyoxi;
	public static final int charts_dialog_buypro;

	public static final int charts_hint_mask_basic = 0x7f030030;
	public static final int charts_comp_pulse_chart = 0x7f030020;
	public static final int charts_comp_user_age = 0x7f030025;
	public static final int charts_comp_spo2 = 0x7f030024;
	public static final int charts_comp_heart_rate = 0x7f030012;
	public static final int charts_comp_oldans = 0x7f030017;
	public static final int charts_comp_hrv_chart = 0x7f030013;
	public static final int charts_comp_poincare_chart = 0x7f03001c;
	public static final int charts_comp_psd_chart = 0x7f03001d;
	public static final int charts_comp_msi = 0x7f030015;
	public static final int charts_comp_psi = 0x7f03001e;
	public static final int charts_comp_psi_basic = 0x7f03001f;
	public static final int charts_comp_msi_basic = 0x7f030016;
	public static final int charts_comp_menu = 0x7f030014;
	public static final int charts_comp_pie_ans_heartrate = 0x7f030018;
	public static final int charts_comp_pie_ans_results = 0x7f030019;

	public static final int charts_comp_pleth_chart = 0x7f03001a;
	public static final int charts_comp_pleth_chart_pie = 0x7f03001b;
	public static final int device_activity;
	public static final int game_level;
	public static final int main_activity;
	public static final int main_dialog_user_info;
	public static final int main_dialog_user_info_old = 0x7f03003c;
	public static final int main_autodatasend_dialog;
	public static final int multiusers_activity;

	static {
		// Runs once, when LayoutRes is first initialized; reading any of these non-constant fields
		// triggers that. Because they are assigned here and not at declaration, they are not
		// constant variables. So they cannot be switch case labels or annotation values, while
		// inline fields such as charts_comp_menu can.
		about_activity = 0x7f030000;
		activity_contest = 0x7f030001;
		activity_history = 0x7f030002;
		activity_slides = 0x7f030003;
		charts_activity_basic = 0x7f030004;
		charts_activity_experts = 0x7f030006;
		// 0x7F030007 is the same value as 0x7f030007, since hex digit case and the X do not change
		// a literal. It fills the gap between charts_activity_experts (0x7f030006) and
		// charts_comp_basic_panel_excersise (0x7f030008).
		charts_activity_game1 = 0x7F030007;
		choice_activity = 0x7f030034;
		charts_dialog_contest_result = 0x7f030029;
		charts_dialog_ans_info = 0x7f030026;
		charts_dialog_buyoxi = 0x7f030027;
		charts_dialog_buypro = 0x7f030028;
		charts_hint_game_score = 0x7f03002f;
		charts_hint_time_info = 0x7f030033;
		charts_hint_camera_info = 0x7f03002d;
		charts_dialog_universal = 0x7f03002c;
		charts_hint_rating_measure = 0x7f030032;
		charts_hint_detecting_pulse_info = 0x7f03002e;
		charts_hint_mask_experts = 0x7f030031;
		device_activity = 0x7f030036;
		game_level = 0x7f030037;
		main_activity = 0x7f030039;
		main_dialog_user_info = 0x7f03003b;
		main_autodatasend_dialog = 0x7f03003a;
		// Highest id in the class, 0x7F03003d, which is 0x3d (61) above about_activity at
		// 0x7f030000.
		multiusers_activity = 0x7F03003d;
	}
}
