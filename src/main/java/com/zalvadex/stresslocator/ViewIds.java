/*
 * Holds only named int constants, with no methods, logic or instance state. Nearly all values are
 * hexadecimal literals whose upper half is 0x7f0b, so none can equal a value in Drawables, whose
 * upper half is 0x7f02. The one exception, SecondaryProgress, is a decimal literal that lies below
 * both ranges. Fields are listed in ASCII name order, capitals first, but unlike Drawables the
 * values do not follow that order, so a field's numeric neighbour is usually declared far away.
 * All fields are compile-time constants, inlined by callers and usable as switch case labels.
 */
package com.zalvadex.stresslocator;

/**
 * final prevents subclassing only. With no declared constructor, Java adds a public no-argument
 * one, so new ViewIds() compiles and yields an object with no state of its own.
 */
public final class ViewIds {

  /**
   * Values here are unordered. The lowest 0x7f0b field, selectedUser at 0x7f0b0000, and the
   * highest, listView1 at 0x7f0b00f8, both sit deep in the list, so finding a name from a number
   * means searching the whole table.
   */
  public static final int AnsPieChart = 0x7f0b0063;
  /**
   * Button01 is 0x7f0b00d8, while Button02 and Button03 follow as 0x7f0b00e0 and 0x7f0b00e1, so
   * numbered names do not imply consecutive values.
   */
  public static final int Button01 = 0x7f0b00d8;
  public static final int Button02 = 0x7f0b00e0;
  public static final int Button03 = 0x7f0b00e1;
  public static final int ButtonInfoAns = 0x7f0b005d;
  public static final int ButtonInfoConcentrationIndex = 0x7f0b0044;
  public static final int ButtonInfoConcentrationIndexExercise = 0x7f0b0048;
  public static final int ButtonInfoMentalStress = 0x7f0b0057;
  public static final int ButtonInfoPhysicalStress = 0x7f0b0074;
  public static final int ButtonInfoRelaxationIndex = 0x7f0b007b;
  public static final int ButtonInfoRelaxationIndexExercise = 0x7f0b007f;
  /**
   * DialogButtonEXIT sorts ahead of DialogButtonEshop because uppercase 'X' (0x58) precedes
   * lowercase 's' (0x73) in ASCII. Their values, 0x7f0b00a4 and 0x7f0b009a, run the other way.
   */
  public static final int DialogButtonEXIT = 0x7f0b00a4;
  public static final int DialogButtonEshop = 0x7f0b009a;
  public static final int DialogButtonMore = 0x7f0b0099;
  public static final int DialogButtonOK = 0x7f0b0098;
  public static final int DialogButtonShare = 0x7f0b00a0;
  public static final int ImageButtonInfoPsd = 0x7f0b0073;
  public static final int ImageButtoninfoHrv = 0x7f0b0050;
  public static final int ImageButtoninfoPulse = 0x7f0b0070;
  public static final int ImageView02 = 0x7f0b00a2;
  public static final int ImageView03 = 0x7f0b00a1;
  public static final int LinearLayout1 = 0x7f0b0088;
  public static final int LinearLayout2 = 0x7f0b0089;
  public static final int LinearLayout3 = 0x7f0b009f;
  public static final int RankButton1 = 0x7f0b00b9;
  public static final int RankButton2 = 0x7f0b00ba;
  public static final int RankButton3 = 0x7f0b00bb;
  public static final int RelativeLayout1 = 0x7f0b00a8;
  public static final int RelativeLayout2 = 0x7f0b00eb;
  public static final int SDNN_value = 0x7f0b0051;
  /**
   * The only decimal literal and the only value outside the 0x7f0b block. 16842752 is smaller than
   * 0x7f0b0000, so any check that assumes every field here starts with 0x7f0b fails for this one.
   */
  public static final int SecondaryProgress = 16842752;
  /**
   * Java names are case-sensitive, so TextView01 through TextView12 and textView3 through
   * textView10 are separate fields. TextView10 is 0x7f0b0095 but textView10 is 0x7f0b005b, and
   * getting the case wrong silently selects a different number.
   */
  public static final int TextView01 = 0x7f0b00bf;
  public static final int TextView03 = 0x7f0b0028;
  public static final int TextView04 = 0x7f0b0090;
  public static final int TextView05 = 0x7f0b008e;
  public static final int TextView06 = 0x7f0b008f;
  public static final int TextView07 = 0x7f0b0092;
  public static final int TextView08 = 0x7f0b0093;
  public static final int TextView09 = 0x7f0b0094;
  public static final int TextView10 = 0x7f0b0095;
  public static final int TextView11 = 0x7f0b0096;
  public static final int TextView12 = 0x7f0b008b;
  public static final int TimePie = 0x7f0b006a;
  public static final int TotalTime = 0x7f0b0068;
  /**
   * Lowercase names begin here. Every capitalised field above sorts first because ASCII places 'A'
   * to 'Z' (0x41 to 0x5A) before 'a' to 'z' (0x61 to 0x7A).
   */
  public static final int after_activity = 0x7f0b00c6;
  public static final int after_stress = 0x7f0b00c4;
  public static final int age = 0x7f0b00e7;
  public static final int age_info = 0x7f0b0087;
  public static final int agg = 0x7f0b0086;
  public static final int alert = 0x7f0b00e9;
  public static final int alertSl9 = 0x7f0b00ed;
  public static final int before_activity = 0x7f0b00c5;
  public static final int before_stress = 0x7f0b00c3;
  public static final int btn_breathing = 0x7f0b00ca;
  public static final int btn_contest = 0x7f0b00c8;
  public static final int btn_expert = 0x7f0b00c9;
  public static final int btn_general_meas = 0x7f0b00c7;
  public static final int button2 = 0x7f0b00de;
  public static final int button3 = 0x7f0b00df;
  public static final int buttonAdd = 0x7f0b00f3;
  public static final int buttonCloud = 0x7f0b00cf;
  public static final int buttonNext = 0x7f0b00f5;
  public static final int buttonOK = 0x7f0b00ae;
  public static final int buttonOxi = 0x7f0b00d0;
  public static final int buttonPro = 0x7f0b00d1;
  public static final int buttonRemove = 0x7f0b00f4;
  public static final int buttonShare = 0x7f0b0006;
  public static final int buttonUnlock = 0x7f0b00db;
  public static final int charts_hint_camera_info = 0x7f0b00a5;
  public static final int charts_hint_time_info = 0x7f0b00bc;
  public static final int charts_layout = 0x7f0b000f;
  public static final int charts_layout_basic_root = 0x7f0b0017;
  public static final int charts_layout_root = 0x7f0b0008;
  public static final int checkBoxAutoSend = 0x7f0b00e3;
  public static final int cloud_btn = 0x7f0b0055;
  public static final int conIdx = 0x7f0b0026;
  public static final int conc_relax_info_text = 0x7f0b0037;
  public static final int concentrationBar = 0x7f0b0045;
  public static final int concentrationBar1 = 0x7f0b0049;
  public static final int concentrationSmiley = 0x7f0b0047;
  public static final int concentrationText = 0x7f0b0046;
  public static final int concentrationText1 = 0x7f0b004a;
  public static final int contest_button = 0x7f0b0014;
  public static final int csm_warning = 0x7f0b003f;
  public static final int editAge = 0x7f0b00e8;
  public static final int editEmail = 0x7f0b00e6;
  public static final int editName = 0x7f0b00e4;
  public static final int editText1 = 0x7f0b009b;
  public static final int emailOptional = 0x7f0b00e5;
  public static final int excersise_btn = 0x7f0b0012;
  public static final int exit_btn = 0x7f0b0056;
  public static final int experts_panel_exercise = 0x7f0b001f;
  public static final int graphFlipper = 0x7f0b0019;
  public static final int graph_hint = 0x7f0b00ab;
  public static final int graphlayout = 0x7f0b0010;
  public static final int hiddenText = 0x7f0b00dd;
  public static final int hint_ans = 0x7f0b00b6;
  public static final int hint_breath_coach = 0x7f0b00b4;
  public static final int hint_camera_close_button = 0x7f0b00a6;
  public static final int hint_coach = 0x7f0b00b8;
  public static final int hint_conc_relax = 0x7f0b00b3;
  public static final int hint_detecting = 0x7f0b00a9;
  public static final int hint_exercise_button = 0x7f0b00b1;
  public static final int hint_graphs = 0x7f0b00b5;
  public static final int hint_info_icons = 0x7f0b00b7;
  /**
   * hint_menu, hint_time, hint_exercise_button, hint_seek, hint_conc_relax, hint_breath_coach,
   * hint_graphs, hint_ans, hint_info_icons and hint_coach take the ten consecutive values
   * 0x7f0b00af to 0x7f0b00b8 in that order, not in the alphabetical order in which they are
   * listed.
   */
  public static final int hint_menu = 0x7f0b00af;
  public static final int hint_seek = 0x7f0b00b2;
  public static final int hint_time = 0x7f0b00b0;
  public static final int hint_time_close_button = 0x7f0b00bd;
  public static final int hr_spo2 = 0x7f0b0015;
  public static final int hrvChart = 0x7f0b004f;
  public static final int html_text = 0x7f0b0004;
  public static final int html_text_history = 0x7f0b0007;
  public static final int image = 0x7f0b0041;
  public static final int imageButtonInfoPleth = 0x7f0b0066;
  public static final int imageView = 0x7f0b00e2;
  public static final int imageView1 = 0x7f0b008c;
  public static final int imageView2 = 0x7f0b008d;
  public static final int include1 = 0x7f0b0064;
  public static final int info_status = 0x7f0b00d9;
  public static final int label = 0x7f0b009c;
  public static final int lactivity_slides = 0x7f0b0009;
  public static final int layoutHrvChart = 0x7f0b004e;
  public static final int layoutPsdChart = 0x7f0b0071;
  public static final int layoutPulseChart = 0x7f0b006e;
  public static final int libraryView1 = 0x7f0b001b;
  public static final int libraryView2 = 0x7f0b001a;
  public static final int libraryView3 = 0x7f0b001c;
  public static final int libraryView4 = 0x7f0b001d;
  /**
   * linearLayout1 (0x7f0b0005) and LinearLayout1 (0x7f0b0088) differ only in the case of the first
   * letter. The same holds for relativeLayout1 and RelativeLayout1, at 0x7f0b0069 and 0x7f0b00a8.
   */
  public static final int linearLayout1 = 0x7f0b0005;
  public static final int listView1 = 0x7f0b00f8;
  public static final int locate_btn = 0x7f0b0054;
  public static final int lunar = 0x7f0b0022;
  /**
   * Drawables also declares a field named medal, with value 0x7f02004a. Statically importing both
   * classes on demand makes an unqualified medal ambiguous, so it must be written as ViewIds.medal
   * or Drawables.medal.
   */
  public static final int medal = 0x7f0b009d;
  public static final int mental_info_text = 0x7f0b002a;
  public static final int more_text = 0x7f0b0091;
  public static final int multiusers_l2 = 0x7f0b00f6;
  public static final int multiusers_layout = 0x7f0b00f2;
  public static final int multiusers_layout_root = 0x7f0b00f1;
  public static final int name = 0x7f0b004b;
  public static final int name_info = 0x7f0b0085;
  public static final int next_slide = 0x7f0b003c;
  public static final int obrazek = 0x7f0b0027;
  public static final int panelFlipper = 0x7f0b000a;
  public static final int panelFlipper1 = 0x7f0b0011;
  public static final int panel_exercise = 0x7f0b000e;
  public static final int panel_exercise2 = 0x7f0b0023;
  public static final int panel_info = 0x7f0b0016;
  public static final int panel_program = 0x7f0b00be;
  public static final int panel_results = 0x7f0b000d;
  public static final int panel_slide0 = 0x7f0b000b;
  public static final int panel_slide1 = 0x7f0b000c;
  public static final int perc = 0x7f0b0084;
  public static final int physicalSmiley = 0x7f0b0079;
  public static final int physical_info_text = 0x7f0b0036;
  public static final int physical_layout = 0x7f0b0035;
  public static final int play_stop_btn = 0x7f0b0052;
  public static final int play_stop_text = 0x7f0b0040;
  public static final int plethChart = 0x7f0b0065;
  /**
   * pleth_chart (0x7f0b0018) and plethChart (0x7f0b0065) are distinct fields whose names differ
   * only by an underscore and a capital letter.
   */
  public static final int pleth_chart = 0x7f0b0018;
  public static final int pleth_hint = 0x7f0b00aa;
  public static final int poincareChart = 0x7f0b006f;
  public static final int prevention = 0x7f0b00c1;
  public static final int proImageButton1 = 0x7f0b0002;
  /**
   * The eight prog_ fields hold the consecutive values 0x7f0b002d to 0x7f0b0034. They are assigned
   * in the order prevention, sleep, before_stress, after_stress, before_activity, after_activity,
   * general_meas, contest, rather than in their listed order.
   */
  public static final int prog_after_activity = 0x7f0b0032;
  public static final int prog_after_stress = 0x7f0b0030;
  public static final int prog_before_activity = 0x7f0b0031;
  public static final int prog_before_stress = 0x7f0b002f;
  public static final int prog_contest = 0x7f0b0034;
  public static final int prog_general_meas = 0x7f0b0033;
  public static final int prog_prevention = 0x7f0b002d;
  public static final int prog_sleep = 0x7f0b002e;
  public static final int progressBar = 0x7f0b00d5;
  public static final int progressBar1 = 0x7f0b0075;
  public static final int progressBar2 = 0x7f0b0058;
  public static final int progressBarHR = 0x7f0b004c;
  public static final int progressBarPNS = 0x7f0b0061;
  public static final int progressBarSNS = 0x7f0b005e;
  public static final int progressBarSpO2 = 0x7f0b0082;
  public static final int progress_HR = 0x7f0b004d;
  public static final int progress_SpO2 = 0x7f0b0083;
  public static final int progress_Time = 0x7f0b006b;
  public static final int progress_percent1 = 0x7f0b0076;
  public static final int progress_percent2 = 0x7f0b0059;
  public static final int progress_percentPNS = 0x7f0b0062;
  public static final int progress_percentSNS = 0x7f0b005f;
  public static final int psdChart = 0x7f0b0072;
  public static final int pulseChart = 0x7f0b007a;
  public static final int quickTip = 0x7f0b002c;
  public static final int quickTipImage = 0x7f0b002b;
  public static final int quick_tip_text = 0x7f0b003e;
  /**
   * radio_group_time is 0x7f0b00cb, and radio120, radio300 and radio600 follow as 0x7f0b00cc to
   * 0x7f0b00ce, even though the group's name is listed after them.
   */
  public static final int radio120 = 0x7f0b00cc;
  public static final int radio300 = 0x7f0b00cd;
  public static final int radio600 = 0x7f0b00ce;
  public static final int radioBasic = 0x7f0b00ef;
  public static final int radioExpert = 0x7f0b00f0;
  public static final int radioGroup1 = 0x7f0b00ee;
  public static final int radioGroupLevel = 0x7f0b00dc;
  public static final int radio_group_time = 0x7f0b00cb;
  public static final int radio_program_group = 0x7f0b00c0;
  public static final int rating_hint = 0x7f0b00ad;
  public static final int relativeLayout1 = 0x7f0b0069;
  public static final int relaxSmiley = 0x7f0b007e;
  public static final int relaxationBar = 0x7f0b007c;
  public static final int relaxationBar1 = 0x7f0b0080;
  public static final int relaxationText = 0x7f0b007d;
  public static final int relaxationText1 = 0x7f0b0081;
  public static final int resultFlipper1 = 0x7f0b001e;
  public static final int result_hint = 0x7f0b00ac;
  public static final int rocketBar1 = 0x7f0b0020;
  public static final int rocketBarText1 = 0x7f0b0021;
  public static final int s = 0x7f0b006c;
  public static final int scrollView1 = 0x7f0b0003;
  public static final int seekBar1 = 0x7f0b0024;
  /**
   * selectedUser (0x7f0b0000) and selected_user (0x7f0b00f7) are different fields at opposite ends
   * of the value range. Choosing the wrong spelling compiles but yields the other number.
   */
  public static final int selectedUser = 0x7f0b0000;
  public static final int selected_user = 0x7f0b00f7;
  public static final int share_btn = 0x7f0b0053;
  public static final int skip_next = 0x7f0b00a3;
  public static final int sl9 = 0x7f0b00ec;
  public static final int sl9Text = 0x7f0b00ea;
  public static final int sleep = 0x7f0b00c2;
  public static final int start_excersise = 0x7f0b0013;
  public static final int start_from_slide = 0x7f0b003d;
  public static final int start_from_slide1 = 0x7f0b0043;
  public static final int status_menu = 0x7f0b00d6;
  public static final int staus_info_text = 0x7f0b0029;
  public static final int surfaceView1 = 0x7f0b006d;
  public static final int text = 0x7f0b008a;
  public static final int text1 = 0x7f0b0039;
  public static final int text2 = 0x7f0b003a;
  public static final int text3 = 0x7f0b003b;
  public static final int text4 = 0x7f0b0042;
  public static final int textLevel = 0x7f0b00da;
  public static final int textView10 = 0x7f0b005b;
  public static final int textView3 = 0x7f0b0077;
  public static final int textView6 = 0x7f0b0078;
  public static final int textView7 = 0x7f0b0060;
  public static final int textView8 = 0x7f0b005a;
  public static final int textView9 = 0x7f0b005c;
  public static final int textViewTime = 0x7f0b0025;
  public static final int text_advertisement = 0x7f0b0097;
  public static final int texttimestamp = 0x7f0b009e;
  /**
   * total_time is 0x7f0b0067 and TotalTime holds the next value, 0x7f0b0068, so the two are
   * numerically adjacent though declared far apart.
   */
  public static final int total_time = 0x7f0b0067;
  public static final int universal_hint = 0x7f0b00a7;
  /**
   * Last name in ASCII order, but not the largest value: its low half 0xd7 is 215, below
   * listView1's 0xf8 (248).
   */
  public static final int wizard = 0x7f0b00d7;
}
