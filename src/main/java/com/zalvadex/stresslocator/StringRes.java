/*
 * Gives each named text entry a fixed integer id, as public static final int fields that callers
 * read instead of writing the numbers themselves. Every value is a decimal literal from 2131230720
 * (app_name) up to 2131230976 (physical_stress1). Most fields are initialized where declared, so
 * they are compile-time constants that javac copies into each class using them. The remaining
 * blank finals get their values in the static block at the end when StringRes is first
 * initialized. Related entries often hold consecutive ids, but the order of declaration does not
 * follow the numbers.
 */
package com.zalvadex.stresslocator;

public final class StringRes {
	public static final int Application_Settings = 2131230871;
	public static final int Autonomic_nervous_system_index = 2131230919;
	public static final int BPM = 2131230910;
	public static final int Contest_result = 2131230734;
	public static final int History = 2131230923;
	/**
	 * Java names are case-sensitive, so High (2131230918) and high (2131230824) are separate
	 * fields with different ids. The same holds for Normal and normal, and for History next to the
	 * lowercase entries.
	 */
	public static final int High = 2131230918;
	public static final int Low = 2131230916;
	public static final int Normal = 2131230917;
	public static final int SDNN_unknown = 2131230911;
	/**
	 * YourNick (2131230920) and your_nick (2131230881) are distinct fields. Code must name the one
	 * it means.
	 */
	public static final int YourNick = 2131230920;
	/**
	 * Two underscores make a legal identifier. A lone underscore would not compile on Java 9 and
	 * later.
	 */
	public static final int __ = 2131230733;
	public static final int _ans_balance = 2131230820;
	public static final int _breathing_exercises = 2131230835;
	public static final int _buy_bluetooth_oximeter = 2131230803;
	public static final int _illness = 2131230842;
	public static final int _mental_stress = 2131230839;
	public static final int _normal_evereday_tasks = 2131230838;
	public static final int _overweight = 2131230840;
	public static final int _physical_overload = 2131230843;
	public static final int _proper_diet = 2131230834;
	public static final int _relaxation_ = 2131230833;
	public static final int _success_in_work_family = 2131230836;
	public static final int _unpleasant_weather = 2131230841;
	public static final int about = 2131230863;
	public static final int about_application = 2131230795;
	public static final int about_stresslocator = 2131230794;
	public static final int action_settings = 2131230721;
	public static final int activity_purchase_label = 2131230894;
	public static final int activity_startup_label = 2131230895;
	public static final int add = 2131230963;
	/**
	 * Blank final, set to 2131230750 in the static block. It is therefore not usable as a switch
	 * case label, unlike the inline fields around it.
	 */
	public static final int advertisement;
	public static final int after_physical_activity = 2131230901;
	public static final int after_stress = 2131230899;
	public static final int age = 2131230880;
	public static final int age_ = 2131230830;
	public static final int age_required_to_assess_the_level_of_stress_ = 2131230865;
	public static final int agree_autosend = 2131230887;
	public static final int all_choices_you_can_later_change_in_aplication_options = 2131230870;
	public static final int anal_details = 2131230878;
	public static final int ans_balance = 2131230747;
	public static final int ans_balance_info = 2131230746;
	public static final int ans_can_you_easily = 2131230831;
	/**
	 * Receives 2131230720 in the static block, the lowest id in this class.
	 */
	public static final int app_name;
	public static final int application_information_wizard = 2131230800;
	public static final int at_first_cover_phone = 2131230853;
	public static final int autosend = 2131230885;
	public static final int autosend_desc = 2131230886;
	public static final int autosend_informations = 2131230888;
	public static final int back = 2131230955;
	public static final int basic_info = 2131230736;
	public static final int before_physical_activity = 2131230900;
	public static final int before_stress = 2131230898;
	public static final int bluetooth_oximeter = 2131230738;
	public static final int bluetooth_oximeter_was_disconnected = 2131230849;
	public static final int buy_on_e_shop = 2131230848;
	public static final int cam_tutor = 2131230872;
	public static final int cam_warning = 2131230971;
	public static final int choice_of_activity = 2131230959;
	/**
	 * The sixteen conc_relax fields hold consecutive ids in row-then-column order. So
	 * conc_relax_rc equals 2131230766 + 4*(r-1) + (c-1); for example, conc_relax_23 is 2131230766
	 * + 4 + 2 = 2131230772, as the static block sets.
	 */
	public static final int conc_relax_11;
	public static final int conc_relax_12;
	public static final int conc_relax_13;
	public static final int conc_relax_14;
	public static final int conc_relax_21;
	public static final int conc_relax_22;
	public static final int conc_relax_23;
	public static final int conc_relax_24;
	public static final int conc_relax_31;
	public static final int conc_relax_32;
	public static final int conc_relax_33;
	public static final int conc_relax_34;
	public static final int conc_relax_41;
	public static final int conc_relax_42;
	public static final int conc_relax_43;
	public static final int conc_relax_44;
	public static final int concentration = 2131230806;
	/**
	 * Gets 2131230744 in the static block, and concentration_index_info gets the next id,
	 * 2131230745. relaxation_index (2131230826) with its _info field, and plethysmogram
	 * (2131230924) with its _info field, follow the same pairing.
	 */
	public static final int concentration_index;
	public static final int concentration_index_info;
	public static final int concentration_stress_index = 2131230816;
	public static final int contest = 2131230890;
	public static final int contest2min = 2131230957;
	public static final int contest_results = 2131230891;
	/**
	 * The crash_ ids span 2131230753 to 2131230758 in the order toast text, title, text, comment
	 * prompt, ok toast. hint_if_you_are_ready takes 2131230755 in the middle of that run.
	 */
	public static final int crash_dialog_comment_prompt;
	public static final int crash_dialog_ok_toast;
	public static final int crash_dialog_text;
	public static final int crash_dialog_title;
	public static final int crash_toast_text;
	public static final int custom = 2131230903;
	public static final int dash = 2131230905;
	public static final int define_accurate = 2131230876;
	public static final int define_age = 2131230879;
	public static final int demo = 2131230861;
	public static final int detecting_your_pulse_signal_;
	public static final int device_menu = 2131230797;
	public static final int dont_show_again = 2131230921;
	public static final int draining_the_battery = 2131230837;
	public static final int easy = 2131230868;
	/**
	 * The five easy_demo ids run from 2131230787 to 2131230791 in declaration order. They carry
	 * straight on from quick_tip_100_126 (2131230786).
	 */
	public static final int easy_demo_126_127 = 2131230787;
	public static final int easy_demo_127_138 = 2131230788;
	public static final int easy_demo_138_148 = 2131230789;
	public static final int easy_demo_148_168 = 2131230790;
	public static final int easy_demo_168_178 = 2131230791;
	public static final int email = 2131230933;
	/**
	 * Assigned 2131230936 in the static block. It follows email (2131230933), email_required
	 * (2131230934) and email_optional (2131230935) in sequence.
	 */
	public static final int emailNotValid;
	public static final int email_optional = 2131230935;
	public static final int email_required = 2131230934;
	public static final int enab_or_disable = 2131230873;
	public static final int exit = 2131230813;
	public static final int exit_measure = 2131230851;
	public static final int expert = 2131230869;
	public static final int expert_info = 2131230737;
	public static final int expert_view = 2131230961;
	public static final int extreme = 2131230823;
	public static final int facebook = 2131230954;
	public static final int general_measure = 2131230902;
	public static final int get_it_on_google_play = 2131230928;
	public static final int hello_world = 2131230760;
	public static final int heart_rate_ = 2131230809;
	public static final int hide = 2131230844;
	public static final int high = 2131230824;
	public static final int hint_if_you_are_ready;
	public static final int how_to_use_camera = 2131230852;
	public static final int hrv_chart_info;
	public static final int html;
	public static final int if_you_don_apos_t_have_flash = 2131230855;
	public static final int info = 2131230922;
	public static final int info_status = 2131230802;
	public static final int keep_your_finger = 2131230854;
	public static final int locate_stress = 2131230811;
	/**
	 * lunar_crash (2131230975) and lunar_success (2131230973) are set in the static block, and
	 * lunar_story (2131230972) inline. Their ids are close together but not in declaration order.
	 */
	public static final int lunar_crash;
	public static final int lunar_layout_text_text = 2131230953;
	public static final int lunar_story = 2131230972;
	public static final int lunar_success;
	public static final int mental_stress_index = 2131230814;
	/**
	 * The menu_ ids run 2131230937 to 2131230943 in the order start, stop, pause, resume, easy,
	 * medium, hard, which differs from the alphabetical order of declaration.
	 */
	public static final int menu_easy = 2131230941;
	public static final int menu_hard = 2131230943;
	public static final int menu_medium = 2131230942;
	public static final int menu_pause = 2131230939;
	public static final int menu_resume = 2131230940;
	public static final int menu_start = 2131230937;
	public static final int menu_stop = 2131230938;
	/**
	 * The message_ ids run 2131230949 to 2131230952 in the order stopped, off_pad, too_fast,
	 * bad_angle. They follow directly after mode_win_suffix (2131230948).
	 */
	public static final int message_bad_angle = 2131230952;
	public static final int message_off_pad = 2131230950;
	public static final int message_stopped = 2131230949;
	public static final int message_too_fast = 2131230951;
	public static final int metronom;
	/**
	 * The mode_ fields are all blank finals, set in the static block to 2131230944 through
	 * 2131230948 in the order ready, pause, lose, win_prefix, win_suffix.
	 */
	public static final int mode_lose;
	public static final int mode_pause;
	public static final int mode_ready;
	public static final int mode_win_prefix;
	public static final int mode_win_suffix;
	public static final int more_info_hint = 2131230752;
	public static final int multiusers = 2131230965;
	public static final int name = 2131230882;
	public static final int next = 2131230962;
	public static final int no_thanks = 2131230847;
	public static final int normal = 2131230825;
	public static final int note_if_you_have_phone = 2131230857;
	public static final int num10 = 2131230915;
	public static final int num50 = 2131230909;
	public static final int num512 = 2131230913;
	public static final int ok = 2131230850;
	public static final int only_pro = 2131230927;
	public static final int parasymphatetic = 2131230818;
	public static final int participate_in_the_contest = 2131230889;
	public static final int percent = 2131230908;
	public static final int phone_camera = 2131230799;
	/**
	 * physicalStateN receives 2131230760 + N in the static block, so physicalState3 is 2131230763.
	 * hello_world holds 2131230760 itself, and physicalState5 (2131230765) is followed by
	 * conc_relax_11 (2131230766).
	 */
	public static final int physicalState1;
	public static final int physicalState2;
	public static final int physicalState3;
	public static final int physicalState4;
	public static final int physicalState5;
	public static final int physical_stress = 2131230743;
	/**
	 * 2131230976 is the highest id in this class. It is unrelated in value to physical_stress
	 * (2131230743) and physical_stress_index (2131230822).
	 */
	public static final int physical_stress1 = 2131230976;
	public static final int physical_stress_index = 2131230822;
	public static final int physical_stress_info;
	public static final int please_help_us_improve_the_application_rate_your_satisfaction_with_the_evaluation_of_measurement_ = 2131230904;
	public static final int please_insert_age = 2131230866;
	public static final int pleth_tutor = 2131230735;
	public static final int plethysmogram;
	public static final int plethysmogram_info;
	public static final int prevention = 2131230897;
	public static final int psd_chart_info;
	public static final int pulse_ = 2131230732;
	public static final int pulse_chart_info;
	public static final int quick_tip_ = 2131230808;
	/**
	 * The quick_tip range fields take 2131230782 to 2131230786, ordered by their first number (10,
	 * 45, 60, 80, 100), not by declaration. For example, quick_tip_100_126 is declared first but
	 * gets the last id, 2131230786.
	 */
	public static final int quick_tip_100_126;
	public static final int quick_tip_10_45;
	public static final int quick_tip_45_60;
	public static final int quick_tip_60_80;
	public static final int quick_tip_80_100;
	public static final int raise_5_000 = 2131230796;
	public static final int read_more = 2131230845;
	public static final int recharging_the_battery_ = 2131230832;
	public static final int relaxation = 2131230805;
	public static final int relaxation_index;
	public static final int relaxation_index_info;
	public static final int relaxation_stress_index = 2131230815;
	public static final int remove = 2131230964;
	public static final int save_on_cloud = 2131230812;
	public static final int score_is = 2131230974;
	public static final int searching_ = 2131230801;
	public static final int sec = 2131230914;
	public static final int select_the_device_you_want_to_measure_stress = 2131230798;
	public static final int select_view_details = 2131230867;
	public static final int selected = 2131230966;
	public static final int set_view = 2131230877;
	public static final int settings = 2131230862;
	public static final int share = 2131230728;
	/**
	 * Blank final, set to 2131230931 in the static block, right before your_email (2131230932).
	 */
	public static final int shop_url;
	public static final int sl9 = 2131230967;
	public static final int sleep = 2131230896;
	/**
	 * The three slide0 ids run 2131230968 to 2131230970 in the order measurement, relax, cloud.
	 */
	public static final int slide0cloud = 2131230970;
	public static final int slide0measurement = 2131230968;
	public static final int slide0relax = 2131230969;
	public static final int special_program;
	public static final int spo2 = 2131230828;
	public static final int start_breathing_excersise = 2131230804;
	/**
	 * start_measure (2131230810, static block) and stop_measure (2131230730, static block) are far
	 * apart in value, so code must not treat them as adjacent ids.
	 */
	public static final int start_measure;
	public static final int status = 2131230731;
	public static final int status_info_ = 2131230807;
	public static final int stop = 2131230729;
	public static final int stop_measure;
	public static final int stresslocator_measures_physical_stress_index_concentration_index_and_relaxation_index_more_information_on_www_stresslocator_com = 2131230793;
	public static final int symphatetic = 2131230819;
	public static final int time = 2131230821;
	public static final int time_breathing = 2131230930;
	public static final int time_ok = 2131230749;
	public static final int time_to_go = 2131230748;
	public static final int time_win = 2131230874;
	public static final int time_win_min = 2131230875;
	public static final int title_activity_about = 2131230727;
	public static final int title_activity_charts = 2131230723;
	public static final int title_activity_contest = 2131230883;
	public static final int title_activity_device = 2131230722;
	public static final int title_activity_indiegogo = 2131230792;
	public static final int title_activity_pie = 2131230759;
	public static final int title_activity_settings = 2131230751;
	public static final int title_section1 = 2131230724;
	public static final int title_section2 = 2131230725;
	public static final int title_section3 = 2131230726;
	public static final int to_change_the_chart_drag_the_screen_to_the_side = 2131230892;
	public static final int to_change_the_display_of_results = 2131230893;
	public static final int total_time_ = 2131230817;
	public static final int train_breath = 2131230958;
	public static final int use_this_icons_for_information_n_about_indicators_and_its_functions = 2131230860;
	public static final int user_name_ = 2131230829;
	public static final int visit_e_shop = 2131230846;
	public static final int watch_plethysmogram = 2131230856;
	public static final int withbreathing = 2131230956;
	public static final int your_contidition = 2131230960;
	public static final int your_email = 2131230932;
	public static final int your_name_or_nick_optional_ = 2131230864;
	public static final int your_nick = 2131230881;
	public static final int your_pulse_vawes_detected;
	public static final int zero = 2131230906;
	public static final int zero_percent = 2131230907;
	public static final int zero_sec = 2131230912;

	static {
		// Runs once when StringRes is first initialized; any read of one of these blank finals
		// triggers it. None of the fields assigned here are constant variables, so they are read
		// from StringRes at run time instead of being inlined. They also cannot be switch case
		// labels or annotation values.
		advertisement = 2131230750;
		app_name = 2131230720;
		conc_relax_11 = 2131230766;
		conc_relax_12 = 2131230767;
		conc_relax_13 = 2131230768;
		conc_relax_14 = 2131230769;
		conc_relax_21 = 2131230770;
		conc_relax_22 = 2131230771;
		conc_relax_23 = 2131230772;
		conc_relax_24 = 2131230773;
		conc_relax_31 = 2131230774;
		conc_relax_32 = 2131230775;
		conc_relax_33 = 2131230776;
		conc_relax_34 = 2131230777;
		conc_relax_41 = 2131230778;
		conc_relax_42 = 2131230779;
		conc_relax_43 = 2131230780;
		conc_relax_44 = 2131230781;
		concentration_index = 2131230744;
		concentration_index_info = 2131230745;
		crash_dialog_comment_prompt = 2131230757;
		crash_dialog_ok_toast = 2131230758;
		crash_dialog_text = 2131230756;
		crash_dialog_title = 2131230754;
		crash_toast_text = 2131230753;
		detecting_your_pulse_signal_ = 2131230858;
		emailNotValid = 2131230936;
		hint_if_you_are_ready = 2131230755;
		hrv_chart_info = 2131230739;
		html = 2131230884;
		lunar_crash = 2131230975;
		lunar_success = 2131230973;
		metronom = 2131230926;
		mode_lose = 2131230946;
		mode_pause = 2131230945;
		mode_ready = 2131230944;
		mode_win_prefix = 2131230947;
		mode_win_suffix = 2131230948;
		physicalState1 = 2131230761;
		physicalState2 = 2131230762;
		physicalState3 = 2131230763;
		physicalState4 = 2131230764;
		physicalState5 = 2131230765;
		physical_stress_info = 2131230742;
		plethysmogram = 2131230924;
		plethysmogram_info = 2131230925;
		psd_chart_info = 2131230740;
		pulse_chart_info = 2131230741;
		quick_tip_100_126 = 2131230786;
		quick_tip_10_45 = 2131230782;
		quick_tip_45_60 = 2131230783;
		quick_tip_60_80 = 2131230784;
		quick_tip_80_100 = 2131230785;
		relaxation_index = 2131230826;
		relaxation_index_info = 2131230827;
		shop_url = 2131230931;
		special_program = 2131230929;
		start_measure = 2131230810;
		stop_measure = 2131230730;
		your_pulse_vawes_detected = 2131230859;
	}
}
