/*
 * Holds a flat table of named int constants and nothing else: no methods, no instance state, no
 * logic. Each value is a hexadecimal literal whose upper half is 0x7f02. The fields appear in
 * ASCII order of their names, and their values rise in that same order, so the last name carries
 * the largest number. Every field is static final with a constant initializer, so Java treats each
 * one as a compile-time constant. Other classes copy these values into their own bytecode, and
 * switch statements may use them as case labels.
 */
package com.zalvadex.stresslocator;

/**
 * Being final blocks subclassing. No constructor is declared, so Java still supplies a public
 * no-argument one and instances can be created; they hold nothing, since every field here is
 * static.
 */
public final class Drawables {

  /**
   * Lowest value in the table. Subtracting it from any other field gives that field's offset in
   * the run: for bulb, 0x7f020012 minus 0x7f020000 is 0x12, or 18.
   */
  public static final int android_fb = 0x7f020000;
  public static final int ans = 0x7f020001;
  public static final int app_lunar_lander = 0x7f020002;
  public static final int back_seek = 0x7f020003;
  public static final int berry80x80 = 0x7f020004;
  public static final int box = 0x7f020005;
  public static final int box_nonplast = 0x7f020006;
  public static final int box_nonplast_light = 0x7f020007;
  public static final int box_plast = 0x7f020008;
  public static final int btn_check_buttonless_on = 0x7f020009;
  /**
   * Java does not check that two fields hold different numbers, so a repeated value compiles. It
   * only surfaces when a switch uses both fields as case labels, which the compiler rejects as
   * duplicates.
   */
  public static final int bubble_black = 0x7f02000a;
  public static final int bubble_blue = 0x7f02000b;
  public static final int bubble_blue_bottom = 0x7f02000c;
  public static final int bubble_blue_center = 0x7f02000d;
  public static final int bubble_blue_top = 0x7f02000e;
  public static final int bubble_blue_top_left = 0x7f02000f;
  /**
   * Editing a value here without recompiling the classes that read it leaves them with the old
   * number, because constant fields are inlined where they are used.
   */
  public static final int bubble_green = 0x7f020010;
  public static final int bubble_yellow = 0x7f020011;
  public static final int bulb = 0x7f020012;
  public static final int button = 0x7f020013;
  public static final int button_transparent = 0x7f020014;
  public static final int button_transparent_border = 0x7f020015;
  public static final int button_transparent_border_out = 0x7f020016;
  public static final int cam80x80 = 0x7f020017;
  public static final int camera_cover = 0x7f020018;
  public static final int charge = 0x7f020019;
  public static final int charge_drain = 0x7f02001a;
  public static final int close_button = 0x7f02001b;
  public static final int close_button_blue = 0x7f02001c;
  public static final int cloud50x50 = 0x7f02001d;
  public static final int con_index = 0x7f02001e;
  public static final int contribute_now = 0x7f02001f;
  public static final int details = 0x7f020020;
  public static final int drain = 0x7f020021;
  public static final int earthrise = 0x7f020022;
  public static final int excersise = 0x7f020023;
  public static final int excersise_big = 0x7f020024;
  public static final int expert = 0x7f020025;
  public static final int google_play_get_it_on = 0x7f020026;
  public static final int hrv = 0x7f020027;
  public static final int hrv_png = 0x7f020028;
  public static final int hrvchart = 0x7f020029;
  public static final int hxm80x80 = 0x7f02002a;
  public static final int ic_audio_bt = 0x7f02002b;
  public static final int ic_audio_bt_mute = 0x7f02002c;
  /**
   * Worked offset: 0x7f02002d minus the first value 0x7f020000 is 0x2d, which is 45, matching the
   * 45 fields declared above this one.
   */
  public static final int ic_launcher = 0x7f02002d;
  public static final int ic_launcher_fb = 0x7f02002e;
  public static final int ic_media_pause = 0x7f02002f;
  public static final int ic_media_play = 0x7f020030;
  public static final int ic_media_stop = 0x7f020031;
  public static final int ic_menu_agenda = 0x7f020032;
  public static final int ic_menu_back = 0x7f020033;
  public static final int ic_menu_block = 0x7f020034;
  public static final int ic_menu_camera = 0x7f020035;
  public static final int ic_menu_close_clear_cancel = 0x7f020036;
  public static final int ic_menu_cloud = 0x7f020037;
  public static final int ic_menu_forward = 0x7f020038;
  public static final int ic_menu_info_details = 0x7f020039;
  public static final int ic_menu_mark = 0x7f02003a;
  public static final int ic_menu_more = 0x7f02003b;
  public static final int ic_menu_mylocation = 0x7f02003c;
  public static final int ic_menu_play_clip = 0x7f02003d;
  public static final int ic_menu_preferences = 0x7f02003e;
  public static final int ic_menu_share = 0x7f02003f;
  public static final int ic_menu_sort_by_size = 0x7f020040;
  public static final int ic_menu_stop = 0x7f020041;
  public static final int ic_menu_view = 0x7f020042;
  public static final int lander_back = 0x7f020043;
  public static final int lander_crashed = 0x7f020044;
  public static final int lander_firing = 0x7f020045;
  public static final int lander_plain = 0x7f020046;
  public static final int layout_bg = 0x7f020047;
  public static final int logo = 0x7f020048;
  public static final int measurement50x50 = 0x7f020049;
  public static final int medal = 0x7f02004a;
  public static final int mental_stress = 0x7f02004b;
  public static final int meteorite = 0x7f02004c;
  public static final int more_info = 0x7f02004d;
  public static final int mute = 0x7f02004e;
  public static final int orientedmeteorite = 0x7f02004f;
  public static final int oxi50x50 = 0x7f020050;
  public static final int physical_stress = 0x7f020051;
  public static final int plethysmogram = 0x7f020052;
  public static final int position1 = 0x7f020053;
  public static final int position2 = 0x7f020054;
  public static final int position3 = 0x7f020055;
  public static final int presence_online = 0x7f020056;
  public static final int pro50x50 = 0x7f020057;
  public static final int program_after_physical = 0x7f020058;
  public static final int program_after_stress = 0x7f020059;
  public static final int program_before_physical = 0x7f02005a;
  public static final int program_before_stress = 0x7f02005b;
  public static final int program_general = 0x7f02005c;
  public static final int program_prevention = 0x7f02005d;
  public static final int program_sleep = 0x7f02005e;
  /**
   * Sorts ahead of progressbar because '_' (0x5F) comes before 'b' (0x62) in ASCII, so it takes
   * the lower value 0x7f02005f. Inserting a new name keeps values rising in name order only if the
   * later numbers are shifted too.
   */
  public static final int progress_vertical = 0x7f02005f;
  public static final int progressbar = 0x7f020060;
  public static final int progressbar_blue = 0x7f020061;
  public static final int progressbar_blue_green = 0x7f020062;
  public static final int progressbar_green_orange_red = 0x7f020063;
  public static final int progressbar_orange_green_red = 0x7f020064;
  public static final int progressbar_red = 0x7f020065;
  public static final int progressbar_red_blue = 0x7f020066;
  public static final int progressbar_red_green = 0x7f020067;
  public static final int progressbar_red_viol = 0x7f020068;
  public static final int progressbar_red_yellow = 0x7f020069;
  public static final int psdchart = 0x7f02006a;
  public static final int pulsechart = 0x7f02006b;
  public static final int ram = 0x7f02006c;
  public static final int rel_index = 0x7f02006d;
  public static final int relax_arm50x50 = 0x7f02006e;
  public static final int screen = 0x7f02006f;
  /**
   * A name that extends another, as screen_1 extends screen, sorts directly after it and here gets
   * the next value, 0x7f020070.
   */
  public static final int screen_1 = 0x7f020070;
  public static final int seek = 0x7f020071;
  public static final int senzor = 0x7f020072;
  public static final int shop = 0x7f020073;
  public static final int smiley_bad = 0x7f020075;
  public static final int smiley_good_blue = 0x7f020076;
  public static final int smiley_good_green = 0x7f020077;
  public static final int smiley_high = 0x7f020078;
  public static final int smiley_mid_blue = 0x7f020079;
  public static final int smiley_mid_green = 0x7f02007a;
  /**
   * sound0, sound1 and sound2 differ only in their last digit and sit on three consecutive values,
   * 0x7f02007b to 0x7f02007d.
   */
  public static final int sound0 = 0x7f02007b;
  public static final int sound1 = 0x7f02007c;
  public static final int sound2 = 0x7f02007d;
  public static final int stat_sys_data_usb = 0x7f02007e;
  public static final int swipe = 0x7f02007f;
  public static final int sym_keyboard_ok_dim = 0x7f020080;
  public static final int text_bg = 0x7f020081;
  public static final int thumb = 0x7f020082;
  public static final int time_ok = 0x7f020083;
  public static final int time_to_go = 0x7f020084;
  public static final int verticalprogressbar = 0x7f020085;
  /**
   * Highest value in the table, with low half 0x86, or 134. It and every other literal here stay
   * below Integer.MAX_VALUE (0x7fffffff), so each fits an int without turning negative.
   */
  public static final int warning50x50 = 0x7f020086;
}
