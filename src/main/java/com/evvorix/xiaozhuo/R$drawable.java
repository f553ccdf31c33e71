/*
 * Maps drawable names to fixed int identifiers, so other code can name a drawable by field instead
 * of by a raw number. There are no methods, no shared mutable state and no required call order,
 * because every member is a public static final int set to a constant. The fields are declared in
 * ASCII order of their names, and the values rise by exactly one per field from 0x7f0802a6 to
 * 0x7f0803ff. That gives 346 distinct values, with no gaps and no duplicates.
 */
package com.evvorix.xiaozhuo;

/**
 * The class is final, so no subclass can add or hide constants. It declares no constructor and
 * holds no instance state, so reading any field needs no object and no setup.
 */
public final class R$drawable {
  /**
   * This is the first and lowest value, 2131231398 in decimal, which is the form it takes when
   * printed through Integer.toString or string concatenation. Each later field equals this base
   * plus its zero-based position. For example, cpl_stage_one sits at position 8 and holds
   * 0x7f0802a6 + 8 = 0x7f0802ae.
   */
  public static final int cpl_reward_list_close = 0x7f0802a6;

  public static final int cpl_reward_list_open = 0x7f0802a7;

  /**
   * Each field is a compile-time constant, so javac copies the number itself into any class that
   * reads it. If a value here is edited, classes compiled earlier keep the old number until they
   * are recompiled against this one.
   */
  public static final int cpl_reward_list_recycler_view_popup_window_tips = 0x7f0802a8;

  /**
   * The cpl_stage names sort by the spelling of the number word, not by its numeric value. The run
   * therefore goes eight, eleven, five, four, nine, one, seven, six, ten, three, twelve, two.
   * Adding 1 to cpl_stage_one (0x7f0802ae) gives 0x7f0802af, which is cpl_stage_seven, not
   * cpl_stage_two.
   */
  public static final int cpl_stage_eight = 0x7f0802a9;

  public static final int cpl_stage_eleven = 0x7f0802aa;

  public static final int cpl_stage_five = 0x7f0802ab;

  public static final int cpl_stage_four = 0x7f0802ac;

  public static final int cpl_stage_nine = 0x7f0802ad;

  public static final int cpl_stage_one = 0x7f0802ae;

  public static final int cpl_stage_seven = 0x7f0802af;

  public static final int cpl_stage_six = 0x7f0802b0;

  public static final int cpl_stage_ten = 0x7f0802b1;

  public static final int cpl_stage_three = 0x7f0802b2;

  public static final int cpl_stage_twelve = 0x7f0802b3;

  /**
   * This is the last of the twelve stage constants, six above cpl_stage_one: 2131231412 against
   * 2131231406. cpl_stage_twelve comes just before it because after "tw" the letter 'e' sorts
   * before 'o'.
   */
  public static final int cpl_stage_two = 0x7f0802b4;

  public static final int cpl_tab_icon = 0x7f0802b5;

  public static final int cpl_tab_indicator = 0x7f0802b6;

  public static final int cpl_task_desc_dialog_bottom_div_bg = 0x7f0802b7;

  public static final int cpl_task_desc_dialog_text_bg_blue = 0x7f0802b8;

  public static final int cpl_task_desc_dialog_text_bg_orange = 0x7f0802b9;

  public static final int cpl_task_desc_dialog_text_bg_red = 0x7f0802ba;

  public static final int cpl_task_tip_dialog_bg = 0x7f0802bb;

  public static final int cpl_task_title_bubble = 0x7f0802bc;

  public static final int cpl_top_list_line = 0x7f0802bd;

  public static final int cpl_unstart_dialog_img = 0x7f0802be;

  public static final int cpl_week_rank_apply_bg = 0x7f0802bf;

  public static final int cpl_week_rank_apply_button_bg = 0x7f0802c0;

  public static final int cpl_week_rank_apply_icon = 0x7f0802c1;

  /**
   * The cpl_ block ends at 0x7f0802c1 with cpl_week_rank_apply_icon, and this field takes
   * 0x7f0802c2. A change of name prefix does not interrupt the step of one anywhere in this class.
   */
  public static final int current_numb_show_more_icon = 0x7f0802c2;

  public static final int cursor_style = 0x7f0802c3;

  public static final int custom_progress_bar_marker_img = 0x7f0802c4;

  public static final int cycle_progress_continue_btn = 0x7f0802c5;

  public static final int dash_border_line_a1fff = 0x7f0802c6;

  public static final int dash_border_line_ffffff = 0x7f0802c7;

  public static final int day_rank_empty_img = 0x7f0802c8;

  public static final int day_rank_popup_window_help_icon = 0x7f0802c9;

  public static final int design_fab_background = 0x7f0802ca;

  public static final int design_ic_visibility = 0x7f0802cb;

  public static final int design_ic_visibility_off = 0x7f0802cc;

  public static final int design_password_eye = 0x7f0802cd;

  public static final int design_snackbar_background = 0x7f0802ce;

  /**
   * A bare name sorts ahead of every longer name that starts with it. So dialog takes 0x7f0802cf
   * and dialog_background the next value, 0x7f0802d0. For the same reason, dialog_close_icon at
   * 0x7f0802de precedes its 24dp and 32dp variants.
   */
  public static final int dialog = 0x7f0802cf;

  public static final int dialog_background = 0x7f0802d0;

  public static final int dialog_bags_open_next_guide_bg = 0x7f0802d1;

  public static final int dialog_bags_reward_bg = 0x7f0802d2;

  public static final int dialog_cancel = 0x7f0802d3;

  public static final int dialog_card_task_close_icon = 0x7f0802d4;

  public static final int dialog_card_task_open_icon = 0x7f0802d5;

  public static final int dialog_change = 0x7f0802d6;

  public static final int dialog_change_card_daily_task_title_bg = 0x7f0802d7;

  public static final int dialog_change_card_easy_task_title_bg = 0x7f0802d8;

  public static final int dialog_change_card_game_task_title_bg = 0x7f0802d9;

  public static final int dialog_change_card_gift_task_title_bg = 0x7f0802da;

  public static final int dialog_change_card_task_title_icon = 0x7f0802db;

  public static final int dialog_check_permission_explain_title_icon = 0x7f0802dc;

  public static final int dialog_check_person_retain_title_icon = 0x7f0802dd;

  public static final int dialog_close_icon = 0x7f0802de;

  /**
   * Sizes in names are compared as characters, not as numbers. Here that still matches size order,
   * since '2' sorts before '3', giving 24dp at 0x7f0802df and 32dp at 0x7f0802e0. It only matches
   * because the shown sizes have the same number of digits.
   */
  public static final int dialog_close_icon_24dp = 0x7f0802df;

  public static final int dialog_close_icon_32dp = 0x7f0802e0;

  public static final int dialog_combined_task_bg_selector = 0x7f0802e1;

  public static final int dialog_commit_button = 0x7f0802e2;

  /**
   * Digits sort before lowercase letters. So the _2 variant at 0x7f0802e3 falls between the plain
   * dialog_commit_button at 0x7f0802e2 and the _f, _n and _selector variants at 0x7f0802e4 to
   * 0x7f0802e6.
   */
  public static final int dialog_commit_button_2 = 0x7f0802e3;

  public static final int dialog_commit_button_f = 0x7f0802e4;

  public static final int dialog_commit_button_n = 0x7f0802e5;

  public static final int dialog_commit_button_selector = 0x7f0802e6;

  public static final int dialog_common_btn_selector = 0x7f0802e7;

  public static final int dialog_cpa_reward_bg_n = 0x7f0802e8;

  public static final int dialog_do_sign_bg = 0x7f0802e9;

  public static final int dialog_first_sign_select_reward_button_selector = 0x7f0802ea;

  public static final int dialog_first_sign_select_reward_button_upper_selector = 0x7f0802eb;

  public static final int dialog_first_sign_select_reward_selector = 0x7f0802ec;

  public static final int dialog_get_h5_small_game_award_bg = 0x7f0802ed;

  public static final int dialog_h5_small_game_level_title_bg = 0x7f0802ee;

  public static final int dialog_have_packet_unused_tips_ic = 0x7f0802ef;

  public static final int dialog_home_numb_active_info_bg = 0x7f0802f0;

  public static final int dialog_home_numb_active_title_bg = 0x7f0802f1;

  public static final int dialog_iv_peck_wait1 = 0x7f0802f2;

  public static final int dialog_new_sign_button_bg = 0x7f0802f3;

  public static final int dialog_new_sign_play_icon = 0x7f0802f4;

  public static final int dialog_new_user_packet_line_view = 0x7f0802f5;

  public static final int dialog_no_enough_cash_bg = 0x7f0802f6;

  public static final int dialog_noenough_money_sign_bg = 0x7f0802f7;

  public static final int dialog_notification_bg = 0x7f0802f8;

  public static final int dialog_numb_active_code_icon = 0x7f0802f9;

  public static final int dialog_numb_active_guide_img1 = 0x7f0802fa;

  public static final int dialog_numb_active_guide_img2 = 0x7f0802fb;

  public static final int dialog_numb_active_guide_img3 = 0x7f0802fc;

  public static final int dialog_numb_active_guide_img4 = 0x7f0802fd;

  public static final int dialog_numb_active_guide_title_icon = 0x7f0802fe;

  public static final int dialog_numb_active_identity_icon = 0x7f0802ff;

  /**
   * The low part of the value carries here, from 0x7f0802ff on the previous field to 0x7f080300
   * (2131231487 to 2131231488). The step is still one. Across all 346 fields only the low 16 bits
   * vary, and 0x7f08 is the shared upper half.
   */
  public static final int dialog_numb_active_name_icon = 0x7f080300;

  public static final int dialog_numb_active_phone_icon = 0x7f080301;

  public static final int dialog_numb_active_sign_success_card_icon = 0x7f080302;

  public static final int dialog_numb_active_sign_success_title_icon = 0x7f080303;

  public static final int dialog_numb_active_unknow_example_icon = 0x7f080304;

  public static final int dialog_numb_card_bg = 0x7f080305;

  public static final int dialog_numb_fail_title_bg = 0x7f080306;

  public static final int dialog_numb_unknow_icon = 0x7f080307;

  public static final int dialog_open_numb_dialog_title_bg = 0x7f080308;

  public static final int dialog_open_numb_dialog_title_bg1 = 0x7f080309;

  public static final int dialog_open_pre_numb_bg = 0x7f08030a;

  public static final int dialog_open_pre_numb_bg1 = 0x7f08030b;

  public static final int dialog_packet_card_ic = 0x7f08030c;

  public static final int dialog_peck_combined_selector = 0x7f08030d;

  /**
   * The five permission-explain icons take 0x7f08030e to 0x7f080312 in the order calendar,
   * clipboard, file, location, phone. That is alphabetical order of the middle word, not any order
   * of use.
   */
  public static final int dialog_permission_explain_calendar_icon = 0x7f08030e;

  public static final int dialog_permission_explain_clipboard_icon = 0x7f08030f;

  public static final int dialog_permission_explain_file_icon = 0x7f080310;

  public static final int dialog_permission_explain_location_icon = 0x7f080311;

  public static final int dialog_permission_explain_phone_icon = 0x7f080312;

  public static final int dialog_price_upper_big_icon = 0x7f080313;

  public static final int dialog_receive_all_rank_button = 0x7f080314;

  public static final int dialog_receive_change_card_icon = 0x7f080315;

  public static final int dialog_receive_shake_card_icon = 0x7f080316;

  public static final int dialog_service = 0x7f080317;

  public static final int dialog_shake_card_return_task_title_bg = 0x7f080318;

  public static final int dialog_shake_card_sign_status_finish_icon1 = 0x7f080319;

  public static final int dialog_shake_card_sign_status_wait_icon = 0x7f08031a;

  public static final int dialog_shake_card_task_new_user_title_bg = 0x7f08031b;

  public static final int dialog_shake_card_task_title_bg = 0x7f08031c;

  public static final int dialog_shake_card_task_title_icon = 0x7f08031d;

  public static final int dialog_sign_button_ic_115_41 = 0x7f08031e;

  public static final int dialog_sign_card_bg = 0x7f08031f;

  public static final int dialog_sign_success_bg = 0x7f080320;

  public static final int dialog_sign_success_button = 0x7f080321;

  public static final int dialog_small_change_card_icon = 0x7f080322;

  public static final int dialog_small_shake_card_icon = 0x7f080323;

  public static final int dialog_title_left_flag1 = 0x7f080324;

  public static final int dialog_title_right_flag1 = 0x7f080325;

  public static final int dialog_video = 0x7f080326;

  public static final int dialog_video_advert_need_click_bg = 0x7f080327;

  public static final int dialog_withdraw_watch_video_times_bg = 0x7f080328;

  public static final int dialog_wx_red_package_bubble_icon = 0x7f080329;

  /**
   * This follows the whole dialog_ block because "dia" is shared and then 'l' sorts before 'm'.
   * That block ends at 0x7f080329 with dialog_wx_red_package_bubble_icon, so this field holds
   * 0x7f08032a.
   */
  public static final int diamond_task = 0x7f08032a;

  public static final int divider = 0x7f08032b;

  public static final int dottedline = 0x7f08032c;

  public static final int dottedlinebg = 0x7f08032d;

  public static final int double_card_border_daily_9dp = 0x7f08032e;

  public static final int double_card_border_diamonds_9dp = 0x7f08032f;

  public static final int double_card_border_every_9dp = 0x7f080330;

  public static final int double_card_border_gold_9dp = 0x7f080331;

  public static final int double_card_border_no_valid_9dp = 0x7f080332;

  public static final int double_card_empty_image = 0x7f080333;

  public static final int double_card_left_bg_gold = 0x7f080334;

  public static final int double_card_left_bg_gray = 0x7f080335;

  public static final int double_card_no_vaild_image = 0x7f080336;

  public static final int double_card_red_package_icon = 0x7f080337;

  public static final int double_card_text_bg_daily_11dp = 0x7f080338;

  public static final int double_card_text_bg_diamonds_11dp = 0x7f080339;

  public static final int double_card_text_bg_every_11dp = 0x7f08033a;

  public static final int double_card_text_bg_gold_11dp = 0x7f08033b;

  public static final int double_card_text_bg_no_vaild_11dp = 0x7f08033c;

  public static final int empty_task_normal_icon = 0x7f08033d;

  public static final int example_image = 0x7f08033e;

  public static final int extra_task_stroke = 0x7f08033f;

  public static final int fe8855_oval = 0x7f080340;

  public static final int find_title_background = 0x7f080341;

  public static final int finish_sign_guide_step1_icon = 0x7f080342;

  public static final int finish_sign_guide_step1_text1 = 0x7f080343;

  public static final int first_sign_finish_guide_btn = 0x7f080344;

  public static final int first_tips_unclick = 0x7f080345;

  public static final int fragment_cpl_task_week_rank_icon1 = 0x7f080346;

  public static final int fragment_detail_open = 0x7f080347;

  public static final int fragment_eleme_guide_content_title_ic = 0x7f080348;

  public static final int fragment_eleme_guide_step1_img = 0x7f080349;

  public static final int fragment_eleme_guide_step2_img = 0x7f08034a;

  public static final int fragment_eleme_guide_step3_img = 0x7f08034b;

  public static final int fragment_eleme_guide_title_ic = 0x7f08034c;

  /**
   * Each fragment_ button group lists _normal, _select and _selector in that order, because
   * _select is a prefix of _selector and a prefix sorts first. For btn1 the three values are
   * 0x7f08034d, 0x7f08034e and 0x7f08034f; the btn2 group continues from 0x7f080350.
   */
  public static final int fragment_fail_btn1_normal = 0x7f08034d;

  public static final int fragment_fail_btn1_select = 0x7f08034e;

  public static final int fragment_fail_btn1_selector = 0x7f08034f;

  public static final int fragment_fail_btn2_normal = 0x7f080350;

  public static final int fragment_fail_btn2_select = 0x7f080351;

  public static final int fragment_fail_btn2_selector = 0x7f080352;

  public static final int fragment_fail_img = 0x7f080353;

  public static final int fragment_find_bottom_bg = 0x7f080354;

  public static final int fragment_find_time_bg = 0x7f080355;

  public static final int fragment_find_top_bg = 0x7f080356;

  public static final int fragment_finish_btn_normal = 0x7f080357;

  public static final int fragment_finish_btn_select = 0x7f080358;

  public static final int fragment_finish_btn_selector = 0x7f080359;

  public static final int fragment_new_sign_close_reward_bg = 0x7f08035a;

  public static final int fragment_new_sign_detail_bottom_bg = 0x7f08035b;

  public static final int fragment_new_sign_detail_button_bg = 0x7f08035c;

  public static final int fragment_new_sign_detail_close_request1_ic = 0x7f08035d;

  public static final int fragment_new_sign_detail_close_request2_ic = 0x7f08035e;

  public static final int fragment_new_sign_detail_close_request_bg = 0x7f08035f;

  public static final int fragment_new_sign_detail_close_request_ic = 0x7f080360;

  public static final int fragment_new_sign_detail_close_title_bg = 0x7f080361;

  public static final int fragment_new_sign_detail_current_red_package_button_ic = 0x7f080362;

  public static final int fragment_new_sign_detail_current_red_package_ic = 0x7f080363;

  public static final int fragment_new_sign_detail_red_package_close_ic = 0x7f080364;

  public static final int fragment_new_sign_detail_red_package_open_ic = 0x7f080365;

  public static final int fragment_new_sign_detail_scroll_tips_icon = 0x7f080366;

  public static final int fragment_new_sign_detail_singed_red_package_bg = 0x7f080367;

  public static final int fragment_new_sign_detail_title_iv = 0x7f080368;

  public static final int fragment_new_sign_detail_today_guide_bubble = 0x7f080369;

  public static final int fragment_new_sign_detail_top_bg = 0x7f08036a;

  public static final int fragment_new_sign_detail_will_sign_red_package_icon = 0x7f08036b;

  public static final int fragment_new_sign_times_request_bg = 0x7f08036c;

  public static final int fragment_new_sign_title_left_ic = 0x7f08036d;

  public static final int fragment_new_sign_title_right_ic = 0x7f08036e;

  public static final int fragment_new_user_gift_bg = 0x7f08036f;

  public static final int fragment_no_sign_float_shape = 0x7f080370;

  public static final int fragment_no_sign_recommend_cpl_task_bg = 0x7f080371;

  public static final int fragment_no_sign_recommend_gold_task_bg = 0x7f080372;

  public static final int fragment_no_sign_recommend_icon = 0x7f080373;

  public static final int fragment_no_sign_recommend_text_bg = 0x7f080374;

  public static final int fragment_no_sign_time_bg = 0x7f080375;

  public static final int fragment_no_sign_title_bg = 0x7f080376;

  public static final int fragment_peck_fail = 0x7f080377;

  public static final int fragment_underway_week_rank_icon = 0x7f080378;

  public static final int fragment_update_selector = 0x7f080379;

  public static final int fragment_wrong_btn_normal = 0x7f08037a;

  public static final int fragment_wrong_btn_select = 0x7f08037b;

  public static final int fragment_wrong_btn_selector = 0x7f08037c;

  public static final int fragment_wrong_img = 0x7f08037d;

  /**
   * The underscore (0x5F) sorts before lowercase letters. So every fragment_ name, ending with
   * fragment_wrong_img at 0x7f08037d, comes ahead of fragmentation_help at 0x7f08037e.
   */
  public static final int fragmentation_help = 0x7f08037e;

  public static final int fragmentation_ic_expandable = 0x7f08037f;

  public static final int fragmentation_ic_right = 0x7f080380;

  public static final int fragmentation_ic_stack = 0x7f080381;

  public static final int gdt_ic_express_pause = 0x7f080382;

  public static final int gdt_ic_express_play = 0x7f080383;

  public static final int give_up_dialog_rb_selector = 0x7f080384;

  public static final int give_up_dialog_selector = 0x7f080385;

  public static final int give_up_success_icon = 0x7f080386;

  public static final int give_up_task_dialog_normal = 0x7f080387;

  public static final int give_up_task_dialog_select = 0x7f080388;

  public static final int give_up_tips = 0x7f080389;

  public static final int give_up_tips_cpl = 0x7f08038a;

  public static final int gold_task = 0x7f08038b;

  public static final int gold_task_tab_selector = 0x7f08038c;

  /**
   * The underscore rule also places gradient_ff9c1e_ff5938 before gradientcolor, and the prefix
   * rule places gradientcolor before gradientcolor_ff7270_ff9e9c. The three take 0x7f08038d,
   * 0x7f08038e and 0x7f08038f.
   */
  public static final int gradient_ff9c1e_ff5938 = 0x7f08038d;

  public static final int gradientcolor = 0x7f08038e;

  public static final int gradientcolor_ff7270_ff9e9c = 0x7f08038f;

  public static final int gray_point = 0x7f080390;

  public static final int gray_rect_round = 0x7f080391;

  public static final int guide_hand_icon = 0x7f080392;

  public static final int guide_peck_red_package_div_1 = 0x7f080393;

  public static final int guide_peck_red_package_div_2 = 0x7f080394;

  public static final int guide_step1_old_user_title_icon = 0x7f080395;

  public static final int guide_to_peck_top_tips_bg = 0x7f080396;

  public static final int h5_screen_shot_guide_2_desc = 0x7f080397;

  public static final int h5_screen_shot_guide_3_desc = 0x7f080398;

  public static final int h5_screen_shot_guide_4_desc = 0x7f080399;

  public static final int h5_small_game_bottom_button_bg = 0x7f08039a;

  public static final int h5_small_game_dialog_title_left_flag = 0x7f08039b;

  public static final int h5_small_game_dialog_title_right_flag = 0x7f08039c;

  public static final int h5_small_game_floating_view_bg = 0x7f08039d;

  public static final int h5_small_game_item_cover = 0x7f08039e;

  public static final int h5_small_game_level_flag = 0x7f08039f;

  /**
   * The normal and select indicator pair takes 0x7f0803a0 and 0x7f0803a1; _normal precedes _select
   * because 'n' sorts before 's'.
   */
  public static final int h5_small_game_limit_time_indicator_normal = 0x7f0803a0;

  public static final int h5_small_game_limit_time_indicator_select = 0x7f0803a1;

  public static final int h5_small_game_new_flag = 0x7f0803a2;

  public static final int h5_small_game_normal_header_icon = 0x7f0803a3;

  public static final int h5_small_game_rank_flag = 0x7f0803a4;

  public static final int h5_small_game_recommend_icon = 0x7f0803a5;

  public static final int h5_small_game_service_icon = 0x7f0803a6;

  /**
   * This follows the whole h5_ block because the digit '5' sorts before the letter 'a'. The last
   * h5_ field is at 0x7f0803a6, so this one is 0x7f0803a7.
   */
  public static final int have_day_rank_tab = 0x7f0803a7;

  public static final int have_extra_tab = 0x7f0803a8;

  public static final int highest = 0x7f0803a9;

  public static final int home_invite_activity_bg = 0x7f0803aa;

  public static final int hot_cpl_selector = 0x7f0803ab;

  public static final int huawei_tips = 0x7f0803ac;

  public static final int ic_active_leak_tips = 0x7f0803ad;

  public static final int ic_ad_bg = 0x7f0803ae;

  public static final int ic_add_rec = 0x7f0803af;

  public static final int ic_ali_26dp = 0x7f0803b0;

  public static final int ic_ali_red_bag = 0x7f0803b1;

  public static final int ic_ali_red_bag_open = 0x7f0803b2;

  public static final int ic_ali_red_packet = 0x7f0803b3;

  /**
   * This comes after ic_ali_red_packet (0x7f0803b3) because the underscore after ic_ali sorts
   * before 'p'. That splits the ic_ali_ and ic_alipay_ names into two separate runs, placing this
   * field at 0x7f0803b4.
   */
  public static final int ic_alipay_16dp = 0x7f0803b4;

  public static final int ic_alipay_46dp = 0x7f0803b5;

  public static final int ic_alipay_authorize = 0x7f0803b6;

  public static final int ic_api_error = 0x7f0803b7;

  public static final int ic_api_right = 0x7f0803b8;

  public static final int ic_arrow_cf9_down = 0x7f0803b9;

  public static final int ic_arrow_cf9_up = 0x7f0803ba;

  public static final int ic_arrow_right_white = 0x7f0803bb;

  public static final int ic_arrow_white_12dp = 0x7f0803bc;

  public static final int ic_assure_tag = 0x7f0803bd;

  public static final int ic_bag_light_bg = 0x7f0803be;

  public static final int ic_bag_type1 = 0x7f0803bf;

  public static final int ic_bag_type2 = 0x7f0803c0;

  public static final int ic_bg_pop = 0x7f0803c1;

  public static final int ic_cash_bg = 0x7f0803c2;

  public static final int ic_check_gray = 0x7f0803c3;

  public static final int ic_check_orange = 0x7f0803c4;

  public static final int ic_check_red = 0x7f0803c5;

  public static final int ic_check_white = 0x7f0803c6;

  public static final int ic_clock_black_24dp = 0x7f0803c7;

  public static final int ic_combined_add = 0x7f0803c8;

  public static final int ic_combined_hand_guide = 0x7f0803c9;

  public static final int ic_combined_normal = 0x7f0803ca;

  public static final int ic_combined_selected = 0x7f0803cb;

  public static final int ic_combined_shadow_bg = 0x7f0803cc;

  public static final int ic_combined_task = 0x7f0803cd;

  public static final int ic_combined_task_top_bg = 0x7f0803ce;

  public static final int ic_combined_title_bg = 0x7f0803cf;

  public static final int ic_complete = 0x7f0803d0;

  /**
   * This lands between ic_complete at 0x7f0803d0 and ic_complete_16dp at 0x7f0803d2, because '2'
   * (0x32) sorts before '_' (0x5F). So a digit suffix comes ahead of an underscore suffix on the
   * same stem.
   */
  public static final int ic_complete2 = 0x7f0803d1;

  public static final int ic_complete_16dp = 0x7f0803d2;

  public static final int ic_cpa_bottom_reward_btn = 0x7f0803d3;

  public static final int ic_cpa_bottom_title_bg = 0x7f0803d4;

  public static final int ic_cpa_btn_shadow = 0x7f0803d5;

  public static final int ic_cpa_check_register_tip = 0x7f0803d6;

  public static final int ic_cpa_doubled = 0x7f0803d7;

  public static final int ic_cpa_give_up = 0x7f0803d8;

  public static final int ic_cpa_guide_arrow = 0x7f0803d9;

  public static final int ic_cpa_guide_arrow2 = 0x7f0803da;

  public static final int ic_cpa_see_detail = 0x7f0803db;

  public static final int ic_cpa_task_bottom = 0x7f0803dc;

  public static final int ic_cpa_task_complete_tag = 0x7f0803dd;

  public static final int ic_cpa_video = 0x7f0803de;

  public static final int ic_cpa_wx_tag = 0x7f0803df;

  public static final int ic_cpd_reward_btn = 0x7f0803e0;

  public static final int ic_cpl_exit = 0x7f0803e1;

  public static final int ic_cpl_list_treasure_bg = 0x7f0803e2;

  public static final int ic_cpl_pop_bg = 0x7f0803e3;

  public static final int ic_cpl_recharge_tip = 0x7f0803e4;

  public static final int ic_cpl_service = 0x7f0803e5;

  public static final int ic_crazy_grab_top_bg = 0x7f0803e6;

  public static final int ic_daily_oval = 0x7f0803e7;

  public static final int ic_daily_random_bg = 0x7f0803e8;

  public static final int ic_daily_sign_title = 0x7f0803e9;

  public static final int ic_daily_tip = 0x7f0803ea;

  public static final int ic_dialog_bind_phone_title = 0x7f0803eb;

  /**
   * The four close-icon sizes, 20dp, 24dp, 40dp and 52dp, take 0x7f0803ec to 0x7f0803ef. Character
   * order matches size order here because each size has two digits.
   */
  public static final int ic_dialog_close_20dp = 0x7f0803ec;

  public static final int ic_dialog_close_24dp = 0x7f0803ed;

  public static final int ic_dialog_close_40dp = 0x7f0803ee;

  public static final int ic_dialog_close_52dp = 0x7f0803ef;

  public static final int ic_dialog_complete_16dp = 0x7f0803f0;

  public static final int ic_dialog_error_16dp = 0x7f0803f1;

  public static final int ic_dialog_get_live_reward_title = 0x7f0803f2;

  public static final int ic_dialog_gray_close_40dp = 0x7f0803f3;

  public static final int ic_dialog_leak_btn = 0x7f0803f4;

  public static final int ic_dialog_leak_close_24dp = 0x7f0803f5;

  public static final int ic_dialog_leak_hand = 0x7f0803f6;

  public static final int ic_dialog_leak_tip_bg = 0x7f0803f7;

  public static final int ic_dialog_left_point = 0x7f0803f8;

  public static final int ic_dialog_peck_top_title = 0x7f0803f9;

  public static final int ic_dialog_process_fail = 0x7f0803fa;

  public static final int ic_dialog_process_success = 0x7f0803fb;

  public static final int ic_dialog_red_packet_bg = 0x7f0803fc;

  public static final int ic_dialog_right_point = 0x7f0803fd;

  public static final int ic_dialog_submit_wait = 0x7f0803fe;

  /**
   * This is the last and highest value, 2131231743 in decimal, equal to 0x7f0802a6 + 345. That
   * confirms 346 fields with a step of one and no skipped or repeated value. Since the values are
   * distinct, a switch using any of these fields as case labels compiles without duplicate-label
   * errors.
   */
  public static final int ic_dialog_surprise_close_24dp = 0x7f0803ff;
}
