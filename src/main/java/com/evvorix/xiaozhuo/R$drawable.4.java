/*
 * Declares 335 int constants, one per name, laid out as one unbroken run of values. The first
 * field holds 0x7f07097a, and each later field holds the value of the field before it plus one,
 * ending at 0x7f070ac8. So no two fields share a value, and any value in that range maps back to
 * exactly one name here. The class is final and has no methods or mutable state. Reading a field
 * is the only way to use it, and the order of declaration matters only because it fixes each
 * value.
 */
package com.evvorix.xiaozhuo;

/**
 * Drawable resource ID constants.
 */
public final class R$drawable {
  /**
   * This is the start of the sequence, at offset zero. A field's value is 0x7f07097a plus its
   * zero-based position in the declaration order. For example, the third field below is at
   * position 2 and so holds 0x7f07097c. Every value stays below 0x80000000, so each one is a
   * positive int and keeps its sign under int comparison.
   */
  public static final int rec_fff_10_10_10_0 = 0x7f07097a;

  public static final int rec_fff_10dp_bottom = 0x7f07097b;

  public static final int rec_fff_10dp_ffe1c5_1dp_border = 0x7f07097c;

  /**
   * Each field is a static final int initialised with a constant expression. The Java compiler
   * therefore copies the literal value into every class that reads it. Changing a value here only
   * takes effect in callers once they are recompiled against this class.
   */
  public static final int rec_fff_12dp = 0x7f07097d;

  public static final int rec_fff_14dp = 0x7f07097e;

  public static final int rec_fff_1dp_border = 0x7f07097f;

  public static final int rec_fff_20dp = 0x7f070980;

  public static final int rec_fff_4dp_border_5cdd5d_1dp = 0x7f070981;

  public static final int rec_fff_4dp_border_ff631f_1dp = 0x7f070982;

  public static final int rec_fff_4dp_border_ff6666_1dp = 0x7f070983;

  public static final int rec_fff_4dp_ff7b00_border_1dp = 0x7f070984;

  public static final int rec_fff_5dp = 0x7f070985;

  public static final int rec_fff_border_1px = 0x7f070986;

  public static final int rec_fff_border_ffdace_3dp = 0x7f070987;

  public static final int rec_fff_bottom_left_0 = 0x7f070988;

  public static final int rec_fff_bottom_right_0 = 0x7f070989;

  public static final int rec_fff_f6f6f6 = 0x7f07098a;

  public static final int rec_fff_ffb781_1px_border = 0x7f07098b;

  public static final int rec_fff_ffedf3_13dp = 0x7f07098c;

  public static final int rec_fff_top_20dp = 0x7f07098d;

  public static final int rec_fffae6_10dp = 0x7f07098e;

  public static final int rec_fffaf7_ffd9ae_1px_border = 0x7f07098f;

  public static final int rec_fffafa_10dp = 0x7f070990;

  public static final int rec_fffbf4_10dp = 0x7f070991;

  public static final int rec_fffcf9_10dp = 0x7f070992;

  public static final int rec_fffcf9_8dp = 0x7f070993;

  public static final int rec_fffcfa_fff4eb_ffac5f_1dp_border = 0x7f070994;

  public static final int rec_fffcfa_fff4eb_ffe5cc_1px_border = 0x7f070995;

  public static final int rec_fragment_tab_selector = 0x7f070996;

  public static final int rec_oval_ff4b00 = 0x7f070997;

  public static final int rec_oval_ff9d05 = 0x7f070998;

  public static final int rec_transparent = 0x7f070999;

  public static final int recommend_cpl_task_bg = 0x7f07099a;

  public static final int rect_0c8bff_c1ddff = 0x7f07099b;

  public static final int rect_ff9c1e_ff5938 = 0x7f07099c;

  public static final int rect_ffa200_ff7200 = 0x7f07099d;

  /**
   * This field and round_rect_f6f6f6_5dp further down differ only in word order, yet they hold
   * different values (0x7f07099e against 0x7f0709e9). Swapping one name for the other passes a
   * different constant.
   */
  public static final int rect_round_f6f6f6_5dp = 0x7f07099e;

  public static final int red_circle = 0x7f07099f;

  public static final int red_index_point = 0x7f0709a0;

  public static final int red_package_detail_header_bg = 0x7f0709a1;

  public static final int red_package_detail_package_image = 0x7f0709a2;

  public static final int red_package_detail_text_bg = 0x7f0709a3;

  public static final int red_package_gold_task_bg = 0x7f0709a4;

  public static final int red_package_my_income_bg_2 = 0x7f0709a5;

  public static final int red_package_next_package_bg = 0x7f0709a6;

  public static final int red_package_next_package_icon = 0x7f0709a7;

  public static final int red_package_task_bg = 0x7f0709a8;

  public static final int red_package_task_btn_complete = 0x7f0709a9;

  public static final int red_package_task_btn_fail = 0x7f0709aa;

  public static final int red_package_task_btn_un_complete = 0x7f0709ab;

  public static final int red_package_task_icon_1 = 0x7f0709ac;

  public static final int red_package_task_icon_2 = 0x7f0709ad;

  public static final int red_package_task_icon_3 = 0x7f0709ae;

  public static final int red_package_task_item_bg = 0x7f0709af;

  public static final int red_package_task_item_default = 0x7f0709b0;

  public static final int red_package_task_reward_tag = 0x7f0709b1;

  public static final int red_package_task_strategy_image = 0x7f0709b2;

  public static final int red_package_task_strategy_image_0 = 0x7f0709b3;

  public static final int red_package_white_div_bg = 0x7f0709b4;

  public static final int red_package_wx_package_icon = 0x7f0709b5;

  /**
   * This field and the one just above differ only by the trailing 1 and hold adjacent values,
   * 0x7f0709b5 and 0x7f0709b6. An off-by-one slip in either the name or the value quietly selects
   * the other constant.
   */
  public static final int red_package_wx_package_icon1 = 0x7f0709b6;

  public static final int refresh_animation = 0x7f0709b7;

  public static final int retry_bg = 0x7f0709b8;

  public static final int right_circle_rect_ffa100_ff7200 = 0x7f0709b9;

  public static final int rmb = 0x7f0709ba;

  public static final int round_6dp_border_d2d4d8_1dp = 0x7f0709bb;

  public static final int round_f5f7fa_3dp = 0x7f0709bc;

  /**
   * This field uses the same two hex groups as round_rect_ff8224_ff4a0c_6dp, but in the opposite
   * order and without rect. The two are distinct constants, 0x7f0709bd and 0x7f0709f9, and are not
   * interchangeable.
   */
  public static final int round_ff4a0c_ff8224_6dp = 0x7f0709bd;

  public static final int round_fff1cb_3dp = 0x7f0709be;

  public static final int round_rect_007fff_10dp = 0x7f0709bf;

  public static final int round_rect_10dp_border_e6e6e6_1dp = 0x7f0709c0;

  public static final int round_rect_10dp_border_ffe4cc_1dp = 0x7f0709c1;

  public static final int round_rect_1c68ca_8dp = 0x7f0709c2;

  public static final int round_rect_48c0ff_2c8dff_4dp = 0x7f0709c3;

  public static final int round_rect_4d668a_2dp = 0x7f0709c4;

  public static final int round_rect_5699ff_6dc0ef_left_bottom_0dp = 0x7f0709c5;

  public static final int round_rect_592e2e2e_12dp = 0x7f0709c6;

  public static final int round_rect_5e87b1_2dp = 0x7f0709c7;

  public static final int round_rect_6b68ae_2dp = 0x7f0709c8;

  public static final int round_rect_6cb4ff_278ffb_5dp = 0x7f0709c9;

  public static final int round_rect_788aa4_5dp = 0x7f0709ca;

  public static final int round_rect_99000000_7_9_9_0dp = 0x7f0709cb;

  public static final int round_rect_99000000_left_bottom_0dp = 0x7f0709cc;

  public static final int round_rect_9effffff_10dp = 0x7f0709cd;

  public static final int round_rect_ae784a_2dp = 0x7f0709ce;

  public static final int round_rect_b3000000_10dp = 0x7f0709cf;

  public static final int round_rect_b3ffffff_top_24dp = 0x7f0709d0;

  public static final int round_rect_border_e7e7e7_10dp = 0x7f0709d1;

  public static final int round_rect_border_f1f1f1_3dp = 0x7f0709d2;

  public static final int round_rect_c58542_2dp = 0x7f0709d3;

  public static final int round_rect_cc000000_10dp = 0x7f0709d4;

  public static final int round_rect_d19660_2dp = 0x7f0709d5;

  public static final int round_rect_d9b17e_1dp = 0x7f0709d6;

  public static final int round_rect_d9b17e_5dp = 0x7f0709d7;

  public static final int round_rect_dab697_2dp = 0x7f0709d8;

  public static final int round_rect_dab697_white_bg_2dp = 0x7f0709d9;

  public static final int round_rect_dd332c_3dp = 0x7f0709da;

  public static final int round_rect_e7e7e7_10dp = 0x7f0709db;

  public static final int round_rect_eaeaea_2dp = 0x7f0709dc;

  public static final int round_rect_eaf3fc_6dp = 0x7f0709dd;

  public static final int round_rect_ebf6ff_5dp = 0x7f0709de;

  public static final int round_rect_ecf8ff_6dp = 0x7f0709df;

  public static final int round_rect_f0f8ff_10dp = 0x7f0709e0;

  public static final int round_rect_f14b44_7dp = 0x7f0709e1;

  public static final int round_rect_f14b44_fffbfb_bg_2dp = 0x7f0709e2;

  public static final int round_rect_f1f9ff_10dp = 0x7f0709e3;

  public static final int round_rect_f23c43_3dp = 0x7f0709e4;

  public static final int round_rect_f3f3f3_7dp = 0x7f0709e5;

  public static final int round_rect_f4605a_f14b44_left_bottom_0dp = 0x7f0709e6;

  public static final int round_rect_f5f5f5_10dp = 0x7f0709e7;

  public static final int round_rect_f5f5f5_2dp = 0x7f0709e8;

  public static final int round_rect_f6f6f6_5dp = 0x7f0709e9;

  public static final int round_rect_f6f6f6_7dp = 0x7f0709ea;

  public static final int round_rect_f6f6f6_bottom_10dp = 0x7f0709eb;

  public static final int round_rect_f6f6f6_top_15dp = 0x7f0709ec;

  public static final int round_rect_f8f8f8_5dp = 0x7f0709ed;

  public static final int round_rect_fbd8af_bottom_5dp = 0x7f0709ee;

  public static final int round_rect_fd431b_2dp = 0x7f0709ef;

  public static final int round_rect_fdf2ea_10dp = 0x7f0709f0;

  public static final int round_rect_fe9173_ff3726_6dp = 0x7f0709f1;

  public static final int round_rect_fee3d5_10dp = 0x7f0709f2;

  public static final int round_rect_ff3989_ff3350_4dp = 0x7f0709f3;

  public static final int round_rect_ff4c7a_f6554d_5dp_left_bottom_0dp = 0x7f0709f4;

  public static final int round_rect_ff4f49_2dp = 0x7f0709f5;

  public static final int round_rect_ff566c_ff7889_7_9_9_0dp = 0x7f0709f6;

  public static final int round_rect_ff7169_3dp = 0x7f0709f7;

  public static final int round_rect_ff7800_4dp = 0x7f0709f8;

  public static final int round_rect_ff8224_ff4a0c_6dp = 0x7f0709f9;

  public static final int round_rect_ff8484_ff0000_left_bottom_0 = 0x7f0709fa;

  public static final int round_rect_ff8784_ff5a59_7dp = 0x7f0709fb;

  public static final int round_rect_ff9800_ffc32a_1dp = 0x7f0709fc;

  public static final int round_rect_ff9e9c_ff7270_3dp = 0x7f0709fd;

  public static final int round_rect_ffa200_ff7200_5dp = 0x7f0709fe;

  public static final int round_rect_ffaf00_ff7b02 = 0x7f0709ff;

  /**
   * The run stays strictly by one across this point. The field above ends in 9ff, and this one, at
   * zero-based position 134, gets 0x7f07097a + 0x86 = 0x7f070a00. Only the low digits carry, and
   * the leading 0x7f07 part is unchanged for all 335 values.
   */
  public static final int round_rect_ffbd65_ff860a_5dp = 0x7f070a00;

  public static final int round_rect_ffbe57_ffa200_3dp = 0x7f070a01;

  public static final int round_rect_ffc5c4_right_1dp = 0x7f070a02;

  public static final int round_rect_ffc89a_10dp = 0x7f070a03;

  public static final int round_rect_ffd6aa_10dp = 0x7f070a04;

  public static final int round_rect_ffe0c3_5dp = 0x7f070a05;

  public static final int round_rect_ffe3be_4dp = 0x7f070a06;

  public static final int round_rect_ffe8e8_2dp = 0x7f070a07;

  public static final int round_rect_ffe9d0_10dp = 0x7f070a08;

  public static final int round_rect_fff1e3_3dp = 0x7f070a09;

  public static final int round_rect_fff3cd_ffe2a7_6dp = 0x7f070a0a;

  public static final int round_rect_fff4ee_border_ffc8a7_1px = 0x7f070a0b;

  public static final int round_rect_fff4f1_10dp = 0x7f070a0c;

  public static final int round_rect_fff4f7_6dp = 0x7f070a0d;

  public static final int round_rect_fff6ec_10dp = 0x7f070a0e;

  public static final int round_rect_fff7e9_10dp = 0x7f070a0f;

  public static final int round_rect_fff7f4_5dp = 0x7f070a10;

  public static final int round_rect_fff7f7_10dp = 0x7f070a11;

  public static final int round_rect_fff8ec_10dp = 0x7f070a12;

  public static final int round_rect_fff8f1_7dp = 0x7f070a13;

  public static final int round_rect_fff8f1_7dp_border_ffd68f_2dp = 0x7f070a14;

  public static final int round_rect_fff9f3_8dp = 0x7f070a15;

  public static final int round_rect_fff_2in = 0x7f070a16;

  public static final int round_rect_fffaf1_top_right = 0x7f070a17;

  public static final int round_rect_fffaf2_10dp_border_ff9f46_2dp = 0x7f070a18;

  public static final int round_rect_fffbf7_top_20dp = 0x7f070a19;

  public static final int round_rect_fffcf4_fff7e5_10dp = 0x7f070a1a;

  public static final int round_rect_fffcf7_fff8ec_10dp = 0x7f070a1b;

  public static final int round_rect_ffffff_10dp = 0x7f070a1c;

  public static final int round_rect_ffffff_10dp_border_42ffaaaa_1px = 0x7f070a1d;

  public static final int round_rect_ffffff_10dp_border_e6e6e6_1dp = 0x7f070a1e;

  public static final int round_rect_ffffff_10dp_border_ff3333_2dp = 0x7f070a1f;

  public static final int round_rect_ffffff_10dp_border_ffdec4_1dp = 0x7f070a20;

  public static final int round_rect_ffffff_12dp = 0x7f070a21;

  public static final int round_rect_ffffff_15dp = 0x7f070a22;

  public static final int round_rect_ffffff_20dp = 0x7f070a23;

  public static final int round_rect_ffffff_2dp = 0x7f070a24;

  public static final int round_rect_ffffff_5dp = 0x7f070a25;

  public static final int round_rect_ffffff_7dp = 0x7f070a26;

  public static final int round_rect_ffffff_7dp_border_e6e6e6_1dp = 0x7f070a27;

  public static final int round_rect_ffffff_7dp_border_ffe4cc_1dp = 0x7f070a28;

  public static final int round_rect_ffffff_8dp = 0x7f070a29;

  public static final int round_rect_ffffff_top_14dp = 0x7f070a2a;

  public static final int round_rect_ffffff_top_24dp = 0x7f070a2b;

  public static final int round_rect_white_10dp = 0x7f070a2c;

  public static final int round_top_rect_white_10dp = 0x7f070a2d;

  public static final int round_top_rect_white_25dp = 0x7f070a2e;

  public static final int screen_shot_guide_2_desc = 0x7f070a2f;

  public static final int screen_shot_guide_3_desc = 0x7f070a30;

  public static final int screen_shot_guide_5_desc = 0x7f070a31;

  public static final int screen_shot_guide_6_desc = 0x7f070a32;

  public static final int scroll_bar_color = 0x7f070a33;

  public static final int search_daily_task_text_bg = 0x7f070a34;

  public static final int search_diamonds_task_text_bg = 0x7f070a35;

  public static final int search_golds_task_text_bg = 0x7f070a36;

  public static final int search_task_text_btn_bg = 0x7f070a37;

  /**
   * This field and select_no_new below hold consecutive values, 0x7f070a38 and 0x7f070a39. They
   * compare unequal even though one name is a prefix of the other.
   */
  public static final int select_no = 0x7f070a38;

  public static final int select_no_new = 0x7f070a39;

  public static final int select_normal = 0x7f070a3a;

  public static final int select_normal_new = 0x7f070a3b;

  public static final int selected_ic = 0x7f070a3c;

  public static final int selector_border_eaeaea_ff6502 = 0x7f070a3d;

  public static final int selector_choose_sex_female = 0x7f070a3e;

  public static final int selector_choose_sex_female_line = 0x7f070a3f;

  public static final int selector_choose_sex_male = 0x7f070a40;

  public static final int selector_choose_sex_male_line = 0x7f070a41;

  public static final int selector_cpa_reward_desc = 0x7f070a42;

  public static final int selector_custom_indicator = 0x7f070a43;

  public static final int selector_custom_indicator2 = 0x7f070a44;

  public static final int selector_custom_indicator3 = 0x7f070a45;

  public static final int selector_custom_indicator_two = 0x7f070a46;

  public static final int selector_rank_arrow_image = 0x7f070a47;

  public static final int selector_show_more_detail = 0x7f070a48;

  public static final int selector_sign_second_reward = 0x7f070a49;

  public static final int selector_sign_third_reward = 0x7f070a4a;

  public static final int selector_text_bg_task_dialog = 0x7f070a4b;

  public static final int selector_user_info_interest = 0x7f070a4c;

  public static final int selector_user_info_job = 0x7f070a4d;

  public static final int selector_user_info_sex_female = 0x7f070a4e;

  public static final int selector_user_info_sex_male = 0x7f070a4f;

  public static final int selector_withdrawal_way_pay = 0x7f070a50;

  public static final int selector_withdrawal_way_wx = 0x7f070a51;

  public static final int send_reward_company_icon = 0x7f070a52;

  public static final int service_button_normal = 0x7f070a53;

  public static final int service_button_select = 0x7f070a54;

  public static final int service_button_selector = 0x7f070a55;

  public static final int service_qq_icon = 0x7f070a56;

  public static final int service_small_icon = 0x7f070a57;

  public static final int setting_icon_logo = 0x7f070a58;

  public static final int shadow_new_user_task_status = 0x7f070a59;

  public static final int shadow_red_package_reward = 0x7f070a5a;

  public static final int shadow_red_package_reward_s = 0x7f070a5b;

  public static final int shadow_weight_text_with_under_shadow = 0x7f070a5c;

  public static final int sign_dialog_close_icon = 0x7f070a5d;

  public static final int sign_guide_help_ic = 0x7f070a5e;

  /**
   * Names sort by character rather than by number, so step10 and step11 come before step2. Their
   * values follow that textual order: 0x7f070a5f and 0x7f070a60 are lower than step2's 0x7f070a61.
   */
  public static final int sign_guide_step10_help_bg = 0x7f070a5f;

  public static final int sign_guide_step11_help_bg = 0x7f070a60;

  public static final int sign_guide_step2_help_bg = 0x7f070a61;

  public static final int sign_guide_step2_help_button1 = 0x7f070a62;

  public static final int sign_guide_step2_help_button2 = 0x7f070a63;

  public static final int sign_guide_step3_help_bg = 0x7f070a64;

  public static final int sign_guide_step5_help_bg = 0x7f070a65;

  public static final int sign_guide_step5_img = 0x7f070a66;

  public static final int sign_guide_step6_help_bg = 0x7f070a67;

  public static final int sign_guide_step7_help_bg = 0x7f070a68;

  public static final int sign_guide_step8_help_bg = 0x7f070a69;

  public static final int sign_guide_to_bags_help_ic = 0x7f070a6a;

  public static final int sign_main_item_open_fail_small = 0x7f070a6b;

  public static final int signing_red_package_tips_bg = 0x7f070a6c;

  public static final int skill_icon = 0x7f070a6d;

  public static final int skill_video_background = 0x7f070a6e;

  public static final int special_premission_eg = 0x7f070a6f;

  public static final int splash_btn_3 = 0x7f070a70;

  public static final int splash_desc_1 = 0x7f070a71;

  public static final int splash_desc_2 = 0x7f070a72;

  public static final int splash_desc_3 = 0x7f070a73;

  public static final int splash_image_1 = 0x7f070a74;

  public static final int splash_image_2 = 0x7f070a75;

  public static final int splash_image_3 = 0x7f070a76;

  public static final int star_four = 0x7f070a77;

  public static final int star_four_half = 0x7f070a78;

  public static final int tab_rank_icon = 0x7f070a79;

  public static final int task_back = 0x7f070a7a;

  public static final int task_background = 0x7f070a7b;

  public static final int task_detail = 0x7f070a7c;

  public static final int task_detail_bg = 0x7f070a7d;

  public static final int task_detail_left = 0x7f070a7e;

  public static final int task_detail_right = 0x7f070a7f;

  public static final int task_detail_scroll_bar = 0x7f070a80;

  public static final int task_dialog_bottom_bg = 0x7f070a81;

  public static final int task_dialog_daily_icon_text_bg = 0x7f070a82;

  public static final int task_dialog_force_bubbon = 0x7f070a83;

  public static final int task_dialog_guide_bg = 0x7f070a84;

  public static final int task_dialog_label1 = 0x7f070a85;

  public static final int task_dialog_label2 = 0x7f070a86;

  public static final int task_dialog_label3 = 0x7f070a87;

  public static final int task_dialog_label4 = 0x7f070a88;

  public static final int task_dialog_label5 = 0x7f070a89;

  public static final int task_dialog_label6 = 0x7f070a8a;

  public static final int task_dialog_label7 = 0x7f070a8b;

  public static final int task_dialog_label8 = 0x7f070a8c;

  public static final int task_dialog_left_btn_red_package = 0x7f070a8d;

  public static final int task_dialog_left_selector = 0x7f070a8e;

  public static final int task_dialog_money_tag_icon1 = 0x7f070a8f;

  /**
   * The two names task_dialog_money_tag_icon2 and task_dialog_money_tag_icon_2 differ by one
   * underscore. Digits sort before the underscore, so the form without the underscore comes first
   * and takes 0x7f070a90, while the underscored one takes 0x7f070a91.
   */
  public static final int task_dialog_money_tag_icon2 = 0x7f070a90;

  public static final int task_dialog_money_tag_icon_2 = 0x7f070a91;

  public static final int task_dialog_money_tag_icon_2_l = 0x7f070a92;

  public static final int task_dialog_money_tag_icon_s = 0x7f070a93;

  public static final int task_dialog_right_text_bg = 0x7f070a94;

  public static final int task_dialog_right_text_bg_red_package = 0x7f070a95;

  public static final int task_dialog_top_bg = 0x7f070a96;

  public static final int task_dialog_top_bg_2 = 0x7f070a97;

  public static final int task_dialog_top_bg_red_package = 0x7f070a98;

  public static final int task_dialog_top_bg_red_package_mask = 0x7f070a99;

  public static final int task_dialog_top_bg_red_package_mask_2 = 0x7f070a9a;

  public static final int task_dialog_total_reward_icon = 0x7f070a9b;

  public static final int task_dialog_vip_reward_tag_icon_s = 0x7f070a9c;

  public static final int task_dialog_wx_icon = 0x7f070a9d;

  public static final int task_recommende_dialog_close = 0x7f070a9e;

  public static final int task_recommende_dialog_top_bg = 0x7f070a9f;

  public static final int task_recommende_dialog_top_limg = 0x7f070aa0;

  public static final int task_recommende_dialog_top_rimg = 0x7f070aa1;

  public static final int task_recommende_mid_img = 0x7f070aa2;

  public static final int task_recommende_top_img = 0x7f070aa3;

  public static final int task_reward_bag_reward_dialog_bg = 0x7f070aa4;

  public static final int task_service = 0x7f070aa5;

  public static final int task_star = 0x7f070aa6;

  public static final int task_start_selector = 0x7f070aa7;

  public static final int task_step_3_icon = 0x7f070aa8;

  public static final int task_step_3_index_bg = 0x7f070aa9;

  public static final int task_step_success = 0x7f070aaa;

  public static final int test_custom_background = 0x7f070aab;

  /**
   * The three test_rank fields and test_rank_2_1 and test_rank_2_2 take the next values in the
   * same run as every other field. Nothing in the numbers sets them apart from the rest of the
   * constants.
   */
  public static final int test_rank_1 = 0x7f070aac;

  public static final int test_rank_2_1 = 0x7f070aad;

  public static final int test_rank_2_2 = 0x7f070aae;

  public static final int test_rank_3 = 0x7f070aaf;

  public static final int text_bg_5195ff_9dp = 0x7f070ab0;

  public static final int text_bg_66000000 = 0x7f070ab1;

  public static final int text_bg_74b5fd_10dp = 0x7f070ab2;

  public static final int text_bg_8784d5_2in = 0x7f070ab3;

  public static final int text_bg_bc000000_5dp = 0x7f070ab4;

  public static final int text_bg_border_ffffff = 0x7f070ab5;

  public static final int text_bg_card_gift_day_task = 0x7f070ab6;

  public static final int text_bg_cccccc_3dp = 0x7f070ab7;

  public static final int text_bg_complete_task_tip = 0x7f070ab8;

  public static final int text_bg_cpl_bubble_2 = 0x7f070ab9;

  public static final int text_bg_cpl_item_sign_reward_f = 0x7f070aba;

  public static final int text_bg_cpl_item_sign_reward_n = 0x7f070abb;

  public static final int text_bg_cpl_task_item_selector = 0x7f070abc;

  public static final int text_bg_dcdcdc_c8c8c8_5dp = 0x7f070abd;

  public static final int text_bg_e4f4ff_5dp = 0x7f070abe;

  public static final int text_bg_e8f4f_10dp = 0x7f070abf;

  public static final int text_bg_edd2b3_dab697_2dp = 0x7f070ac0;

  public static final int text_bg_edd2b3_dab697_5dp = 0x7f070ac1;

  public static final int text_bg_f14b44_border_2in = 0x7f070ac2;

  public static final int text_bg_f3f3f3_5dp = 0x7f070ac3;

  public static final int text_bg_f6f6f6_5dp = 0x7f070ac4;

  public static final int text_bg_f7f7f7_stroke = 0x7f070ac5;

  public static final int text_bg_f8f0ff_a94dff_3dp = 0x7f070ac6;

  public static final int text_bg_fcf8f3_2in = 0x7f070ac7;

  /**
   * This is the last field, at zero-based position 334. It holds 0x7f07097a + 0x14e = 0x7f070ac8,
   * which closes the range that the other fields fill without gaps.
   */
  public static final int text_bg_ff554c_6dp = 0x7f070ac8;
}
