/*
 * Maps drawable resource names to the int IDs Android uses to find them at run time, as a flat set
 * of compile-time constants with no methods and no state. The 343 values shown run without a gap
 * from 2131166939 to 2131167281, and each value is used once. Sorting the entries by ID also sorts
 * them by name, although the declarations are not written in that order. Code that needs a
 * drawable reads a field here and passes the number to an Android API that takes a drawable
 * resource ID.
 */
package com.evvorix.xiaozhuo;

  /**
   * The class is final, so it cannot be subclassed, and it declares no instance fields, so here it
   * only groups the constants. Each field is a static final int set from a literal, so javac
   * copies the number into every class that reads it. A class compiled against an earlier value
   * keeps that earlier number until it is compiled again.
   */
  public final class R$drawable
  {
    /**
     * This field is declared first but belongs between ksad_reward_red_right_arrow (2131166998)
     * and ksad_reward_reflux_title_close (2131167000). Its value 2131166999 fills that one-step
     * gap. That matches its place by name, because "red_" sorts before "reflux_" and "recommand"
     * sorts before "title".
     */
    public static final int ksad_reward_reflux_recommand = 2131166999;
    /**
     * Starts the run of IDs from 2131167097 to 2131167281, which continues without a gap through
     * notification_template_icon_bg. It follows ksad_web_tip_bar_close_button (2131167096) because
     * names starting with "ksad_" sort before "left_".
     */
    public static final int left_circle_rect_6bb3ff_2990fb = 2131167097;
    public static final int left_circle_rect_f5ede6 = 2131167098;
    public static final int left_circle_rect_ffd400_ffa700 = 2131167099;
    public static final int left_round_rect_ff576c_ff798a_7dp = 2131167100;
    public static final int left_round_rect_ffa200_ff7200_7dp = 2131167101;
    /**
     * The line_dash_ entries take the consecutive IDs 2131167102 to 2131167107 in name order.
     * line_dash_gray (2131167104) comes before line_dash_gray_2 (2131167105) because a name that
     * is a prefix of another sorts first.
     */
    public static final int line_dash_d3e4ff = 2131167102;
    public static final int line_dash_e6e6e6 = 2131167103;
    public static final int line_dash_gray = 2131167104;
    public static final int line_dash_gray_2 = 2131167105;
    public static final int line_dash_main = 2131167106;
    public static final int line_dash_white = 2131167107;
    public static final int line_ff7800_00ff7800 = 2131167108;
    /**
     * Names that share a word can still sit apart. live_loading_anim is 2131167109, while
     * loading_animation is 2131167111, because ordering compares the whole name from its first
     * character.
     */
    public static final int live_loading_anim = 2131167109;
    public static final int live_loading_background = 2131167110;
    public static final int loading_animation = 2131167111;
    public static final int loading_background = 2131167112;
    public static final int loading_fail_ic = 2131167113;
    public static final int loading_img = 2131167114;
    /**
     * login_bind_button_normal, _select and _selector take 2131167115, 2131167116 and 2131167117.
     * "normal" sorts before "select", and "select" before "selector". login_bind_header_normal
     * follows at 2131167118 because "header" sorts after "button".
     */
    public static final int login_bind_button_normal = 2131167115;
    public static final int login_bind_button_select = 2131167116;
    public static final int login_bind_button_selector = 2131167117;
    public static final int login_bind_header_normal = 2131167118;
    public static final int login_btn_normal = 2131167119;
    public static final int login_btn_select = 2131167120;
    public static final int login_btn_selector = 2131167121;
    public static final int login_icon = 2131167122;
    public static final int login_out_icon = 2131167123;
    public static final int login_service = 2131167124;
    public static final int login_user_agreement_selector = 2131167125;
    public static final int logo_bg = 2131167126;
    public static final int long_bitmap_attach_wx = 2131167127;
    public static final int main_page_vip_out_time_bg = 2131167128;
    public static final int main_peck_f = 2131167129;
    public static final int main_peck_n = 2131167130;
    public static final int main_sign_guide_package_bg = 2131167131;
    public static final int main_tab_bg = 2131167132;
    public static final int main_tab_bg_dark = 2131167133;
    /**
     * main_tab_bg (2131167132) comes before main_tab_bg_dark (2131167133) and this selector
     * (2131167134). After the shared prefix the shorter name sorts first, then "d" sorts before
     * "s".
     */
    public static final int main_tab_bg_selector = 2131167134;
    public static final int main_tab_discover_f = 2131167135;
    public static final int main_tab_discover_n = 2131167136;
    public static final int main_tab_discover_selector = 2131167137;
    public static final int main_tab_discover_video = 2131167138;
    public static final int main_tab_find_normal = 2131167139;
    public static final int main_tab_find_select = 2131167140;
    public static final int main_tab_find_selector = 2131167141;
    public static final int main_tab_gift_normal_icon = 2131167142;
    public static final int main_tab_gift_select_icon = 2131167143;
    public static final int main_tab_gift_selector = 2131167144;
    public static final int main_tab_me_f = 2131167145;
    public static final int main_tab_me_n = 2131167146;
    public static final int main_tab_me_video = 2131167147;
    public static final int main_tab_shake_card_icon = 2131167148;
    /**
     * main_tab_sign_f (2131167149), main_tab_sign_icon (2131167150) and main_tab_sign_n
     * (2131167151) mix with the _normal_icon and _select_icon entries purely by spelling. Related
     * states therefore do not always sit next to each other by ID.
     */
    public static final int main_tab_sign_f = 2131167149;
    public static final int main_tab_sign_icon = 2131167150;
    public static final int main_tab_sign_n = 2131167151;
    public static final int main_tab_sign_normal_icon = 2131167152;
    public static final int main_tab_sign_select_icon = 2131167153;
    public static final int main_tab_sign_selector = 2131167154;
    public static final int main_tab_sign_text_icon = 2131167155;
    public static final int main_tab_sign_video = 2131167156;
    public static final int main_tab_underway_selector = 2131167157;
    public static final int main_tab_video_img = 2131167158;
    public static final int main_tips_button_normal = 2131167159;
    public static final int main_tips_button_select = 2131167160;
    public static final int main_tips_button_selector = 2131167161;
    public static final int make_money_detail_empty_image = 2131167162;
    /**
     * The material_ and mtrl_ entries from here through mtrl_tabs_default_indicator take
     * 2131167163 to 2131167182 in the same sequence as every other name. No prefix gets a separate
     * range, so an ID is unique across the whole class whatever its name starts with.
     */
    public static final int material_cursor_drawable = 2131167163;
    public static final int material_ic_calendar_black_24dp = 2131167164;
    public static final int material_ic_clear_black_24dp = 2131167165;
    public static final int material_ic_edit_black_24dp = 2131167166;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131167167;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131167168;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131167169;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131167170;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131167171;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131167172;
    public static final int mtrl_dialog_background = 2131167173;
    public static final int mtrl_dropdown_arrow = 2131167174;
    public static final int mtrl_ic_arrow_drop_down = 2131167175;
    public static final int mtrl_ic_arrow_drop_up = 2131167176;
    public static final int mtrl_ic_cancel = 2131167177;
    public static final int mtrl_ic_error = 2131167178;
    public static final int mtrl_navigation_bar_item_background = 2131167179;
    public static final int mtrl_popupmenu_background = 2131167180;
    public static final int mtrl_popupmenu_background_dark = 2131167181;
    public static final int mtrl_tabs_default_indicator = 2131167182;
    public static final int my_coin_card_text_bg = 2131167183;
    public static final int my_edit_cursor = 2131167184;
    public static final int my_gift_detail_normal = 2131167185;
    public static final int my_gift_detail_select = 2131167186;
    public static final int my_gift_detail_selector = 2131167187;
    public static final int my_progress_bar = 2131167188;
    public static final int my_text_bg_scroll_income = 2131167189;
    public static final int navigation_empty_icon = 2131167190;
    /**
     * The entries from here through new_user_video_task_bg take 2131167191 to 2131167270, which is
     * 2131167270 − 2131167191 + 1 = 80 consecutive values. Because the numbers follow name order,
     * adding or removing one name in this range would move the ID of every later name.
     */
    public static final int new_cpa_reward_type_bubble_2 = 2131167191;
    public static final int new_cpa_task_reward_flag = 2131167192;
    public static final int new_cpa_task_reward_stroke = 2131167193;
    public static final int new_daily_interaction_task_icon = 2131167194;
    public static final int new_daily_video_task_bg = 2131167195;
    public static final int new_gift_guide_small_icon = 2131167196;
    public static final int new_people_welfare_top_bg = 2131167197;
    public static final int new_question_answer_selector = 2131167198;
    public static final int new_question_index_image = 2131167199;
    public static final int new_question_index_image2 = 2131167200;
    public static final int new_question_index_image3 = 2131167201;
    public static final int new_question_index_image_n = 2131167202;
    /**
     * new_question_index_image (2131167199) comes before image2 (2131167200), image3 (2131167201)
     * and image_n (2131167202) because digits sort before the underscore. The _selector1 to
     * _selector3 names then take 2131167203 to 2131167205, since "n" sorts before "s".
     */
    public static final int new_question_index_image_selector1 = 2131167203;
    public static final int new_question_index_image_selector2 = 2131167204;
    public static final int new_question_index_image_selector3 = 2131167205;
    public static final int new_screen_shot_upload_image = 2131167206;
    public static final int new_sign_detail_cpd_recommend_bg = 2131167207;
    public static final int new_sign_detail_cpd_recommend_icon = 2131167208;
    public static final int new_user_alipay_packet_float_bg = 2131167209;
    public static final int new_user_gift_dialog_bg = 2131167210;
    public static final int new_user_gift_icon = 2131167211;
    public static final int new_user_gift_time_icon = 2131167212;
    public static final int new_user_guide_red_bag = 2131167213;
    public static final int new_user_guide_top_bg = 2131167214;
    public static final int new_user_more_cash_red_envelop_item_bg = 2131167215;
    public static final int new_user_package_desc_image = 2131167216;
    public static final int new_user_package_desc_image2 = 2131167217;
    public static final int new_user_package_dialog_bg = 2131167218;
    public static final int new_user_package_guide_title_image = 2131167219;
    public static final int new_user_package_text_bg = 2131167220;
    public static final int new_user_package_text_bubble = 2131167221;
    public static final int new_user_packet_reward_icon = 2131167222;
    public static final int new_user_progress_bar_end_point = 2131167223;
    public static final int new_user_progress_bg = 2131167224;
    public static final int new_user_red_package_guide_image = 2131167225;
    public static final int new_user_strategy_axle_icon = 2131167226;
    public static final int new_user_strategy_axle_icon_2 = 2131167227;
    public static final int new_user_strategy_axle_icon_3 = 2131167228;
    public static final int new_user_strategy_axle_point = 2131167229;
    public static final int new_user_strategy_bg = 2131167230;
    public static final int new_user_strategy_bottom_text_bg = 2131167231;
    public static final int new_user_strategy_complete_icon = 2131167232;
    public static final int new_user_strategy_detail_text_bg = 2131167233;
    /**
     * The step_1 hand icon and step_1 text background take 2131167234 and 2131167235, and the
     * step_2 and step_3 text backgrounds follow at 2131167236 and 2131167237.
     * step_red_package_icon comes next at 2131167238 because "r" sorts after the digit "3".
     */
    public static final int new_user_strategy_guide_step_1_hand_icon = 2131167234;
    public static final int new_user_strategy_guide_step_1_text_bg = 2131167235;
    public static final int new_user_strategy_guide_step_2_text_bg = 2131167236;
    public static final int new_user_strategy_guide_step_3_text_bg = 2131167237;
    public static final int new_user_strategy_guide_step_red_package_icon = 2131167238;
    public static final int new_user_strategy_ok_icon_2 = 2131167239;
    public static final int new_user_strategy_switch_icon = 2131167240;
    public static final int new_user_strategy_tag_new_user_task = 2131167241;
    public static final int new_user_strategy_tag_sign = 2131167242;
    public static final int new_user_strategy_tag_task_package = 2131167243;
    public static final int new_user_strategy_text_bg = 2131167244;
    public static final int new_user_strategy_text_bg_2 = 2131167245;
    public static final int new_user_strategy_text_bg_3 = 2131167246;
    public static final int new_user_strategy_text_bg_alpha_50 = 2131167247;
    public static final int new_user_strategy_under_way_action_text_bg = 2131167248;
    public static final int new_user_strategy_under_way_bg = 2131167249;
    public static final int new_user_strategy_wait_finish_content_bg = 2131167250;
    public static final int new_user_strategy_wait_finish_extra_reward_icon = 2131167251;
    public static final int new_user_strategy_wait_finish_red_package_icon = 2131167252;
    public static final int new_user_strategy_wait_finish_up_reward_icon = 2131167253;
    public static final int new_user_talent_guide2_text_bg = 2131167254;
    public static final int new_user_task_app_icon = 2131167255;
    public static final int new_user_task_bubble_bg = 2131167256;
    public static final int new_user_task_dialog_btn = 2131167257;
    public static final int new_user_task_dialog_guide_bg = 2131167258;
    public static final int new_user_task_finish_icon = 2131167259;
    public static final int new_user_task_guide_1 = 2131167260;
    public static final int new_user_task_guide_2 = 2131167261;
    public static final int new_user_task_guide_3 = 2131167262;
    public static final int new_user_task_guide_bg = 2131167263;
    public static final int new_user_task_guide_button_bg = 2131167264;
    public static final int new_user_task_guide_tip_bg = 2131167265;
    public static final int new_user_task_top_bg = 2131167266;
    public static final int new_user_task_video_icon = 2131167267;
    public static final int new_user_upgrade_vip_step_bg = 2131167268;
    public static final int new_user_upgrade_vip_watch_video_bg = 2131167269;
    public static final int new_user_video_task_bg = 2131167270;
    public static final int no_enough_cash_tip_bg = 2131167271;
    public static final int normal_headerimg_wallet = 2131167272;
    /**
     * notification_action_background through notification_template_icon_bg take 2131167273 to
     * 2131167281. notification_bg_low (2131167275) comes before _low_normal and _low_pressed, and
     * those come before notification_bg_normal, again because a prefix sorts first.
     */
    public static final int notification_action_background = 2131167273;
    public static final int notification_bg = 2131167274;
    public static final int notification_bg_low = 2131167275;
    public static final int notification_bg_low_normal = 2131167276;
    public static final int notification_bg_low_pressed = 2131167277;
    public static final int notification_bg_normal = 2131167278;
    public static final int notification_bg_normal_pressed = 2131167279;
    public static final int notification_icon_background = 2131167280;
    /**
     * This is the highest ID in the class, 2131167281, even though later lines follow it. A search
     * for the largest value ends here, not at the last declaration.
     */
    public static final int notification_template_icon_bg = 2131167281;
    /**
     * This is the lowest ID in the class, 2131166939. It starts the run through
     * ksad_reward_red_right_arrow at 2131166998, which precedes every other name because "ksad_"
     * sorts before "left_". The run picks up again after ksad_reward_reflux_recommand, at
     * 2131167000.
     */
    public static final int ksad_ksad_reward_follow_btn_follow_unchecked_bg = 2131166939;
    public static final int ksad_live_icon_corner_badge_bg = 2131166940;
    public static final int ksad_live_top_back = 2131166941;
    public static final int ksad_logo_bg_big_radius = 2131166942;
    public static final int ksad_logo_gray = 2131166943;
    public static final int ksad_logo_white = 2131166944;
    public static final int ksad_main_color_card_bg = 2131166945;
    public static final int ksad_message_toast_2_bg = 2131166946;
    public static final int ksad_message_toast_bg = 2131166947;
    public static final int ksad_native_rotate_alpha_phone = 2131166948;
    public static final int ksad_native_rotate_circle = 2131166949;
    public static final int ksad_native_rotate_line = 2131166950;
    public static final int ksad_native_rotate_phone = 2131166951;
    public static final int ksad_native_video_duration_bg = 2131166952;
    public static final int ksad_navi_back_selector = 2131166953;
    public static final int ksad_navi_close_selector = 2131166954;
    public static final int ksad_navigation_back = 2131166955;
    public static final int ksad_navigation_back_pressed = 2131166956;
    public static final int ksad_navigation_close = 2131166957;
    public static final int ksad_navigation_close_pressed = 2131166958;
    public static final int ksad_notification_control_btn_bg_checked = 2131166959;
    public static final int ksad_notification_control_btn_bg_unchecked = 2131166960;
    public static final int ksad_notification_default_icon = 2131166961;
    public static final int ksad_notification_install_bg = 2131166962;
    public static final int ksad_notification_progress = 2131166963;
    public static final int ksad_notification_small_icon = 2131166964;
    public static final int ksad_page_close = 2131166965;
    public static final int ksad_photo_video_play_icon_2 = 2131166966;
    public static final int ksad_play_again_dialog_img = 2131166967;
    public static final int ksad_play_again_dialog_img_bg = 2131166968;
    public static final int ksad_playable_pre_tips_bg = 2131166969;
    public static final int ksad_reward_apk_stars_divider = 2131166970;
    public static final int ksad_reward_apk_tags_divider = 2131166971;
    public static final int ksad_reward_call_bg = 2131166972;
    public static final int ksad_reward_card_bg = 2131166973;
    public static final int ksad_reward_card_close = 2131166974;
    public static final int ksad_reward_card_tag_bg = 2131166975;
    public static final int ksad_reward_card_tag_white_bg = 2131166976;
    public static final int ksad_reward_deep_task_icon_bg = 2131166977;
    public static final int ksad_reward_deep_task_view_bg = 2131166978;
    public static final int ksad_reward_follow_add = 2131166979;
    public static final int ksad_reward_follow_arrow_down = 2131166980;
    public static final int ksad_reward_gift = 2131166981;
    public static final int ksad_reward_install_btn_bg = 2131166982;
    public static final int ksad_reward_jinniu_close = 2131166983;
    public static final int ksad_reward_live_action_bottom_bg = 2131166984;
    public static final int ksad_reward_live_app_download_bg = 2131166985;
    public static final int ksad_reward_live_download_progress = 2131166986;
    public static final int ksad_reward_live_end_bottom_action_btn_bg = 2131166987;
    public static final int ksad_reward_live_end_bottom_bg = 2131166988;
    public static final int ksad_reward_live_end_bottom_des_btn_bg = 2131166989;
    public static final int ksad_reward_open_land_page_time_bg = 2131166990;
    public static final int ksad_reward_order_card_coupon_divider = 2131166991;
    public static final int ksad_reward_origrin_live_actionbar_bg = 2131166992;
    public static final int ksad_reward_origrin_live_button_bg = 2131166993;
    public static final int ksad_reward_preview_bottom_bg = 2131166994;
    public static final int ksad_reward_preview_close = 2131166995;
    public static final int ksad_reward_preview_top_gift = 2131166996;
    public static final int ksad_reward_preview_topbar_progress = 2131166997;
    /**
     * This ends the first part of the ksad_ run. The next ID, 2131166999, belongs to
     * ksad_reward_reflux_recommand, declared at the top, so the numbering has no gap even though
     * the declarations jump.
     */
    public static final int ksad_reward_red_right_arrow = 2131166998;
    /**
     * The ksad_ run resumes here at 2131167000 and continues without a gap to
     * ksad_web_tip_bar_close_button at 2131167096, which is 97 values in all.
     */
    public static final int ksad_reward_reflux_title_close = 2131167000;
    public static final int ksad_reward_step_big_icon_forground = 2131167001;
    public static final int ksad_reward_step_icon_bg_unchecked = 2131167002;
    public static final int ksad_reward_step_icon_checked = 2131167003;
    public static final int ksad_reward_task_dialog_bg = 2131167004;
    public static final int ksad_sdk_logo = 2131167005;
    public static final int ksad_seconed_confirm_bg = 2131167006;
    public static final int ksad_seekbar_btn_slider = 2131167007;
    public static final int ksad_seekbar_btn_slider_gray = 2131167008;
    public static final int ksad_shake_center_bg = 2131167009;
    public static final int ksad_shake_layout_bg = 2131167010;
    public static final int ksad_shake_tips_bg = 2131167011;
    public static final int ksad_shake_tips_icon_bg = 2131167012;
    public static final int ksad_skip_view_bg = 2131167013;
    public static final int ksad_slide_hand = 2131167014;
    public static final int ksad_slide_hand_bg = 2131167015;
    public static final int ksad_slide_square_bg_shape = 2131167016;
    /**
     * The hand entries ksad_splash_hand, _hand_lb, _hand_lt, _hand_rb and _hand_rt take 2131167029
     * to 2131167033. The bare name comes first, then the suffixes in letter order.
     */
    public static final int ksad_splash_actionbar_bg = 2131167017;
    public static final int ksad_splash_base_arrows = 2131167018;
    public static final int ksad_splash_bg_slide = 2131167019;
    public static final int ksad_splash_default_bgimg = 2131167020;
    public static final int ksad_splash_default_icon = 2131167021;
    public static final int ksad_splash_down_highlight_arrow = 2131167022;
    public static final int ksad_splash_endcard_btn_bg = 2131167023;
    public static final int ksad_splash_endcard_close = 2131167024;
    public static final int ksad_splash_endcard_close_bg = 2131167025;
    public static final int ksad_splash_endcard_giftbox = 2131167026;
    public static final int ksad_splash_endcard_title = 2131167027;
    public static final int ksad_splash_float_white_bg = 2131167028;
    public static final int ksad_splash_hand = 2131167029;
    public static final int ksad_splash_hand_lb = 2131167030;
    public static final int ksad_splash_hand_lt = 2131167031;
    public static final int ksad_splash_hand_rb = 2131167032;
    public static final int ksad_splash_hand_rt = 2131167033;
    public static final int ksad_splash_left_highlight_arrow = 2131167034;
    public static final int ksad_splash_logo = 2131167035;
    public static final int ksad_splash_logo_bg = 2131167036;
    /**
     * ksad_splash_mute and _mute_pressed take 2131167037 and 2131167038, but ksad_splash_unmute
     * and _unmute_pressed are at 2131167053 and 2131167054. A pair of states sits together only
     * when the two names differ just by a trailing suffix.
     */
    public static final int ksad_splash_mute = 2131167037;
    public static final int ksad_splash_mute_pressed = 2131167038;
    public static final int ksad_splash_right_highlight_arrow = 2131167039;
    public static final int ksad_splash_rotate_combo_left_arrow = 2131167040;
    public static final int ksad_splash_rotate_combo_phone = 2131167041;
    public static final int ksad_splash_rotate_combo_right_arrow = 2131167042;
    public static final int ksad_splash_rotate_type_two = 2131167043;
    public static final int ksad_splash_shake_combo_border = 2131167044;
    public static final int ksad_splash_shake_combo_button = 2131167045;
    public static final int ksad_splash_side_bg = 2131167046;
    public static final int ksad_splash_slide_animation_hand = 2131167047;
    public static final int ksad_splash_slide_round_bg = 2131167048;
    public static final int ksad_splash_slide_round_white_bg = 2131167049;
    public static final int ksad_splash_slide_square_bg = 2131167050;
    public static final int ksad_splash_slide_tag = 2131167051;
    public static final int ksad_splash_sound_selector = 2131167052;
    public static final int ksad_splash_unmute = 2131167053;
    public static final int ksad_splash_unmute_pressed = 2131167054;
    public static final int ksad_splash_up_highlight_arrow = 2131167055;
    public static final int ksad_splash_vplus_close = 2131167056;
    public static final int ksad_split_mini_video_close_btn = 2131167057;
    /**
     * ksad_star_checked, _half and _unchecked take 2131167058, 2131167059 and 2131167060. "half"
     * falls between the other two only because "h" sorts between "c" and "u".
     */
    public static final int ksad_star_checked = 2131167058;
    public static final int ksad_star_half = 2131167059;
    public static final int ksad_star_unchecked = 2131167060;
    public static final int ksad_tips_card_bg = 2131167061;
    public static final int ksad_toast_corner_bg = 2131167062;
    public static final int ksad_toast_text = 2131167063;
    public static final int ksad_video_actionbar_app_progress = 2131167064;
    public static final int ksad_video_actionbar_cover_bg = 2131167065;
    public static final int ksad_video_actionbar_cover_normal = 2131167066;
    public static final int ksad_video_actionbar_cover_pressed = 2131167067;
    public static final int ksad_video_actionbar_h5_bg = 2131167068;
    public static final int ksad_video_app_12_bg = 2131167069;
    public static final int ksad_video_app_16_bg = 2131167070;
    public static final int ksad_video_app_20_bg = 2131167071;
    public static final int ksad_video_btn_bg = 2131167072;
    public static final int ksad_video_closedialog_bg = 2131167073;
    public static final int ksad_video_install_bg = 2131167074;
    /**
     * ksad_video_play_165 and _176 (2131167075, 2131167076) come before ksad_video_player_back_btn
     * (2131167077). The underscore after "play" sorts before the "e" of "player", and "165" sorts
     * before "176".
     */
    public static final int ksad_video_play_165 = 2131167075;
    public static final int ksad_video_play_176 = 2131167076;
    public static final int ksad_video_player_back_btn = 2131167077;
    public static final int ksad_video_player_exit_fullscreen_btn = 2131167078;
    public static final int ksad_video_player_fullscreen_btn = 2131167079;
    public static final int ksad_video_player_pause_btn = 2131167080;
    public static final int ksad_video_player_pause_center = 2131167081;
    public static final int ksad_video_player_play_btn = 2131167082;
    public static final int ksad_video_progress = 2131167083;
    public static final int ksad_video_progress_normal = 2131167084;
    public static final int ksad_video_reward_deep_task_icon = 2131167085;
    public static final int ksad_video_reward_icon = 2131167086;
    public static final int ksad_video_skip_icon = 2131167087;
    public static final int ksad_video_sound_close = 2131167088;
    public static final int ksad_video_sound_open = 2131167089;
    /**
     * The selector takes 2131167090, directly after ksad_video_sound_close (2131167088) and
     * ksad_video_sound_open (2131167089). "close" and "open" both sort before "selector", which
     * keeps the three adjacent.
     */
    public static final int ksad_video_sound_selector = 2131167090;
    public static final int ksad_web_exit_intercept_dialog_bg = 2131167091;
    public static final int ksad_web_exit_intercept_negative_btn_bg = 2131167092;
    public static final int ksad_web_exit_intercept_positive_btn_bg = 2131167093;
    public static final int ksad_web_reward_task_img = 2131167094;
    public static final int ksad_web_reward_task_text_bg = 2131167095;
    public static final int ksad_web_tip_bar_close_button = 2131167096;
  }
