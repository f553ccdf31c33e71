/*
 * Maps drawable resource names to int IDs in the layout Android uses for resource identifiers, as
 * one flat set of public static final constants with no methods and nothing that changes at run
 * time. Every value has high byte 0x7f, the package byte Android gives an application's own
 * resources, and second byte 0x07, so all entries share one resource type and differ only in the
 * low 16 bits, which run from 0x0572 to 0x06da. Names are listed in character-code order and each
 * value is exactly one more than the one above it, so an entry's ID is 0x7f070572 plus its
 * position counted from zero.
 */
package com.evvorix.xiaozhuo;

/**
 * Declared final with only static fields, so it cannot be subclassed and an instance would carry
 * no data; readers reach the constants through the class name, spelled with the dollar sign
 * exactly as declared here.
 */
public final class R$drawable {
        /**
         * Lowest ID in the class: the low 16 bits are 0x0572, which is 5×256 + 7×16 + 2 = 1394,
         * and the entry p places further down has low bits 1394 + p.
         */
        public static final int icon_cpl_task_new = 0x7f070572;
        /**
         * Because the top byte is 0x7f rather than 0x80 or more, every value here is a positive
         * int and none is 0, so a check such as id > 0 or id != 0 is true for each constant.
         */
        public static final int icon_cpl_task_rechange_bg = 0x7f070573;
        /**
         * Sorts straight after icon_cpl_task_rechange_bg because that name is a prefix of this
         * one, which is why the two IDs, 0x7f070573 and 0x7f070574, are adjacent.
         */
        public static final int icon_cpl_task_rechange_bg_two = 0x7f070574;
        public static final int icon_cpl_task_simple = 0x7f070575;
        /**
         * As a constant variable of primitive type, this field's value is copied into every class
         * that reads it when that class is compiled, so editing the number here does not change
         * what an already compiled reader uses until that reader is compiled again.
         */
        public static final int icon_cpl_task_simple_3 = 0x7f070576;
        public static final int icon_cpl_task_topping = 0x7f070577;
        public static final int icon_customer_service = 0x7f070578;
        public static final int icon_customer_service_2 = 0x7f070579;
        public static final int icon_daily_banner = 0x7f07057a;
        /**
         * The order is by characters, not by number: _118 comes before _60 because '1' precedes
         * '6', so this entry is 0x7f07057b and icon_daily_task_lottery_60 is 0x7f07057c.
         */
        public static final int icon_daily_task_lottery_118 = 0x7f07057b;
        public static final int icon_daily_task_lottery_60 = 0x7f07057c;
        public static final int icon_daily_video_task_60 = 0x7f07057d;
        /**
         * All values in the class are distinct, since each is one larger than the last, so any of
         * them can serve as a case label in a switch over a resource ID without a duplicate-label
         * error.
         */
        public static final int icon_delete = 0x7f07057e;
        public static final int icon_delete_line = 0x7f07057f;
        public static final int icon_diamonds_point_left = 0x7f070580;
        public static final int icon_diamonds_point_right = 0x7f070581;
        public static final int icon_discover_top = 0x7f070582;
        public static final int icon_double_reward = 0x7f070583;
        public static final int icon_double_reward_tag = 0x7f070584;
        public static final int icon_error = 0x7f070585;
        public static final int icon_error_tag = 0x7f070586;
        public static final int icon_horn = 0x7f070587;
        public static final int icon_identity = 0x7f070588;
        public static final int icon_identity_up = 0x7f070589;
        public static final int icon_index_bg = 0x7f07058a;
        public static final int icon_laber_select = 0x7f07058b;
        public static final int icon_login_arrow = 0x7f07058c;
        /**
         * Digits sort before letters, so icon_logo_2 (0x7f07058d) and icon_logo_3 (0x7f07058e)
         * precede icon_logo_circle (0x7f07058f) and icon_logo_splash (0x7f070590).
         */
        public static final int icon_logo_2 = 0x7f07058d;
        public static final int icon_logo_3 = 0x7f07058e;
        public static final int icon_logo_circle = 0x7f07058f;
        public static final int icon_logo_splash = 0x7f070590;
        public static final int icon_main_rec_cpl_new_tag = 0x7f070591;
        public static final int icon_more = 0x7f070592;
        /**
         * icon_my_card through icon_my_talent (0x7f070593 to 0x7f070598) all come before
         * icon_myfragment_brace at 0x7f070599, because the underscore, code 0x5F, is lower than
         * the letter f, code 0x66.
         */
        public static final int icon_my_card = 0x7f070593;
        public static final int icon_my_cpl_rank = 0x7f070594;
        public static final int icon_my_custom_service = 0x7f070595;
        public static final int icon_my_delete_cache = 0x7f070596;
        public static final int icon_my_income_method = 0x7f070597;
        public static final int icon_my_talent = 0x7f070598;
        public static final int icon_myfragment_brace = 0x7f070599;
        public static final int icon_myfragment_godetail = 0x7f07059a;
        public static final int icon_name = 0x7f07059b;
        public static final int icon_new_user_lottery_1 = 0x7f07059c;
        public static final int icon_new_user_task = 0x7f07059d;
        public static final int icon_new_user_task_normal = 0x7f07059e;
        public static final int icon_new_user_task_s = 0x7f07059f;
        public static final int icon_no_data = 0x7f0705a0;
        public static final int icon_notice = 0x7f0705a1;
        public static final int icon_notice_2 = 0x7f0705a2;
        public static final int icon_ok_white = 0x7f0705a3;
        public static final int icon_os_android = 0x7f0705a4;
        public static final int icon_os_ios = 0x7f0705a5;
        public static final int icon_oval_point_left = 0x7f0705a6;
        public static final int icon_oval_point_right = 0x7f0705a7;
        /**
         * Names differing only in the last letter sit next to each other here: icon_pay_f is
         * 0x7f0705a8 and icon_pay_n is 0x7f0705a9, a gap of one that comes from the name order
         * alone.
         */
        public static final int icon_pay_f = 0x7f0705a8;
        public static final int icon_pay_n = 0x7f0705a9;
        public static final int icon_peck_child_rec_task_icon = 0x7f0705aa;
        public static final int icon_peck_red_package_cur_tag = 0x7f0705ab;
        public static final int icon_peck_red_package_l1 = 0x7f0705ac;
        public static final int icon_peck_red_package_s1 = 0x7f0705ad;
        public static final int icon_phone = 0x7f0705ae;
        public static final int icon_phone_code = 0x7f0705af;
        public static final int icon_polygon_rechange = 0x7f0705b0;
        public static final int icon_polygon_task_reward = 0x7f0705b1;
        public static final int icon_prey_down = 0x7f0705b2;
        public static final int icon_rank_collapse_more = 0x7f0705b3;
        public static final int icon_rank_load_more = 0x7f0705b4;
        public static final int icon_rank_main_div_rule = 0x7f0705b5;
        /**
         * Crown and index entries alternate by rank, so for rank k from 1 to 3 the crown ID is
         * 0x7f0705b6 + 2(k−1) and the index ID is one more; for k = 3 that gives 0x7f0705ba and
         * 0x7f0705bb, matching the fields below. This only holds while no other name sorts between
         * them.
         */
        public static final int icon_rank_no1_crown = 0x7f0705b6;
        public static final int icon_rank_no1_index = 0x7f0705b7;
        public static final int icon_rank_no2_crown = 0x7f0705b8;
        public static final int icon_rank_no2_index = 0x7f0705b9;
        public static final int icon_rank_no3_crown = 0x7f0705ba;
        public static final int icon_rank_no3_index = 0x7f0705bb;
        public static final int icon_receiver_reward = 0x7f0705bc;
        public static final int icon_rechange_activity_guide = 0x7f0705bd;
        public static final int icon_red_ok = 0x7f0705be;
        /**
         * The bare name sorts ahead of its numbered forms, so icon_red_package_close, close1 and
         * close2 take 0x7f0705bf, 0x7f0705c0 and 0x7f0705c1 in that order.
         */
        public static final int icon_red_package_close = 0x7f0705bf;
        public static final int icon_red_package_close1 = 0x7f0705c0;
        public static final int icon_red_package_close2 = 0x7f0705c1;
        public static final int icon_red_package_divider_image_l = 0x7f0705c2;
        public static final int icon_red_package_divider_image_r = 0x7f0705c3;
        public static final int icon_red_package_open = 0x7f0705c4;
        public static final int icon_red_package_tag_open = 0x7f0705c5;
        public static final int icon_red_package_tag_wait_open_2 = 0x7f0705c6;
        public static final int icon_red_package_text_bg = 0x7f0705c7;
        public static final int icon_red_package_wait_open = 0x7f0705c8;
        public static final int icon_red_package_wait_open1 = 0x7f0705c9;
        public static final int icon_reward_balance_2 = 0x7f0705ca;
        public static final int icon_reward_double_card_2 = 0x7f0705cb;
        public static final int icon_reward_wx_2 = 0x7f0705cc;
        public static final int icon_search = 0x7f0705cd;
        public static final int icon_search_2 = 0x7f0705ce;
        public static final int icon_select = 0x7f0705cf;
        public static final int icon_setting = 0x7f0705d0;
        public static final int icon_setting_white = 0x7f0705d1;
        /**
         * The six sex entries run 0x7f0705d2 to 0x7f0705d7 with the three female names first,
         * since 'f' precedes 'm'; icon_sex_male is therefore icon_sex_female plus 3, not plus 1.
         */
        public static final int icon_sex_female = 0x7f0705d2;
        public static final int icon_sex_female_f = 0x7f0705d3;
        public static final int icon_sex_female_n = 0x7f0705d4;
        public static final int icon_sex_male = 0x7f0705d5;
        public static final int icon_sex_male_f = 0x7f0705d6;
        public static final int icon_sex_male_n = 0x7f0705d7;
        public static final int icon_show_more_close = 0x7f0705d8;
        public static final int icon_show_more_open = 0x7f0705d9;
        public static final int icon_sign_detail_little_video = 0x7f0705da;
        public static final int icon_sign_redpacket = 0x7f0705db;
        /**
         * The second-reward pair (0x7f0705dc, 0x7f0705dd) precedes the third-reward pair
         * (0x7f0705de, 0x7f0705df) because 's' sorts before 't', and within each pair _f comes
         * before _n.
         */
        public static final int icon_sign_task_second_reward_f = 0x7f0705dc;
        public static final int icon_sign_task_second_reward_n = 0x7f0705dd;
        public static final int icon_sign_task_third_reward_f = 0x7f0705de;
        public static final int icon_sign_task_third_reward_n = 0x7f0705df;
        public static final int icon_sign_vip_default = 0x7f0705e0;
        public static final int icon_slogan = 0x7f0705e1;
        public static final int icon_slogan_2 = 0x7f0705e2;
        public static final int icon_slogan_3 = 0x7f0705e3;
        public static final int icon_submit_screen_shot = 0x7f0705e4;
        public static final int icon_tag_day = 0x7f0705e5;
        public static final int icon_task_dialog_arrow_right = 0x7f0705e6;
        public static final int icon_task_dialog_red_package = 0x7f0705e7;
        public static final int icon_task_lock = 0x7f0705e8;
        public static final int icon_task_reward_method_f = 0x7f0705e9;
        public static final int icon_task_reward_method_n = 0x7f0705ea;
        /**
         * The four reward-type entries are consecutive, so icon_task_reward_type_k equals
         * 0x7f0705eb + k for k from 0 to 3; for example k = 2 gives 0x7f0705ed.
         */
        public static final int icon_task_reward_type_0 = 0x7f0705eb;
        public static final int icon_task_reward_type_1 = 0x7f0705ec;
        public static final int icon_task_reward_type_2 = 0x7f0705ed;
        public static final int icon_task_reward_type_3 = 0x7f0705ee;
        public static final int icon_time_out = 0x7f0705ef;
        /**
         * icon_tip_k for k from 2 to 4 equals 0x7f0705ef + k, for example 0x7f0705f3 for k = 4,
         * while icon_tip_orange follows at 0x7f0705f4 because digits sort before letters.
         */
        public static final int icon_tip = 0x7f0705f0;
        public static final int icon_tip_2 = 0x7f0705f1;
        public static final int icon_tip_3 = 0x7f0705f2;
        public static final int icon_tip_4 = 0x7f0705f3;
        public static final int icon_tip_orange = 0x7f0705f4;
        public static final int icon_triangle = 0x7f0705f5;
        public static final int icon_un_receiver = 0x7f0705f6;
        public static final int icon_under_way_dialog_red_package = 0x7f0705f7;
        public static final int icon_under_way_try_new = 0x7f0705f8;
        public static final int icon_video_play_btn = 0x7f0705f9;
        public static final int icon_video_task_s = 0x7f0705fa;
        public static final int icon_warn_tip = 0x7f0705fb;
        public static final int icon_webview_back = 0x7f0705fc;
        public static final int icon_webview_forward = 0x7f0705fd;
        /**
         * icon_wx2 (0x7f0705ff) falls between icon_wx and icon_wx_f because the digit 2, code
         * 0x32, is lower than the underscore, code 0x5F.
         */
        public static final int icon_wx = 0x7f0705fe;
        public static final int icon_wx2 = 0x7f0705ff;
        /**
         * The low 16 bits carry past 0x05ff here to 0x0600; the second byte stays 0x07, so
         * crossing from 0x7f0705ff to 0x7f070600 keeps the same type.
         */
        public static final int icon_wx_f = 0x7f070600;
        public static final int icon_wx_n = 0x7f070601;
        public static final int icon_wx_withdrawal_fail = 0x7f070602;
        public static final int icon_xiaozhuo_account = 0x7f070603;
        public static final int icon_zfb = 0x7f070604;
        /**
         * image_ names precede imaginary_line because the underscore after "image" is lower than
         * the letter 'i', and the img_ names follow both because 'a' precedes 'g' in the third
         * character.
         */
        public static final int image_border = 0x7f070605;
        public static final int image_description_normal = 0x7f070606;
        public static final int image_description_select = 0x7f070607;
        /**
         * image_description_selector follows image_description_select because the shorter name is
         * its prefix; the same rule places invite_dialog_button_selector right after
         * invite_dialog_button_select.
         */
        public static final int image_description_selector = 0x7f070608;
        public static final int image_empty_1 = 0x7f070609;
        public static final int image_save_qr_code_btn = 0x7f07060a;
        public static final int imaginary_line = 0x7f07060b;
        public static final int imaginary_line_d1d1d1 = 0x7f07060c;
        public static final int imaginary_line_e6e6e6 = 0x7f07060d;
        public static final int imaginary_line_ffcdcd = 0x7f07060e;
        public static final int imaginary_line_ffdec3 = 0x7f07060f;
        public static final int img_cash_bg = 0x7f070610;
        public static final int img_cpl_rank_cover = 0x7f070611;
        public static final int img_cpl_rechange_activity = 0x7f070612;
        public static final int img_empty = 0x7f070613;
        public static final int img_first_task_reward = 0x7f070614;
        public static final int img_getcash_bg = 0x7f070615;
        public static final int img_goto_right_icon = 0x7f070616;
        public static final int img_main_peck_one_guide = 0x7f070617;
        public static final int img_main_sign_guide_package = 0x7f070618;
        public static final int img_myfragment_account_bg = 0x7f070619;
        public static final int img_myfragment_bag_upreward = 0x7f07061a;
        public static final int img_myfragment_sign_bg = 0x7f07061b;
        public static final int img_no_login = 0x7f07061c;
        public static final int img_rank_reward_price_test = 0x7f07061d;
        public static final int img_shadow = 0x7f07061e;
        public static final int img_text_play_get_more = 0x7f07061f;
        public static final int img_underway_task_rank_enter = 0x7f070620;
        public static final int img_user_info_head_tip2 = 0x7f070621;
        public static final int install_tip_image_huawei = 0x7f070622;
        public static final int install_tip_image_oppo = 0x7f070623;
        public static final int install_tip_image_vivo = 0x7f070624;
        public static final int invite_copy_link = 0x7f070625;
        public static final int invite_detail_background = 0x7f070626;
        public static final int invite_dialog_button_normal = 0x7f070627;
        public static final int invite_dialog_button_select = 0x7f070628;
        public static final int invite_dialog_button_selector = 0x7f070629;
        public static final int invite_iv_flow_path1 = 0x7f07062a;
        public static final int invite_popup_background = 0x7f07062b;
        public static final int invite_rule_image = 0x7f07062c;
        public static final int invite_rule_image_normal = 0x7f07062d;
        public static final int invite_wx_face = 0x7f07062e;
        public static final int item_change_card_task_small_icon = 0x7f07062f;
        public static final int item_child_peck_special_select_recycler_view_cpa_icon = 0x7f070630;
        public static final int item_cpl_footer_bg = 0x7f070631;
        public static final int item_cpl_header_bg = 0x7f070632;
        public static final int item_decoration_red_line = 0x7f070633;
        public static final int item_h5_small_game_level_award_get_bg = 0x7f070634;
        public static final int item_h5_small_game_level_award_icon = 0x7f070635;
        public static final int item_h5_small_game_level_award_icon_gray = 0x7f070636;
        /**
         * The five progress-bar entries are consecutive from 0x7f070637, so the one ending in
         * digit k is 0x7f070637 + k, giving 0x7f07063b for k = 4.
         */
        public static final int item_h5_small_game_level_progress_bar_bg0 = 0x7f070637;
        public static final int item_h5_small_game_level_progress_bar_bg1 = 0x7f070638;
        public static final int item_h5_small_game_level_progress_bar_bg2 = 0x7f070639;
        public static final int item_h5_small_game_level_progress_bar_bg3 = 0x7f07063a;
        public static final int item_h5_small_game_level_progress_bar_bg4 = 0x7f07063b;
        public static final int item_h5_small_game_rank_recommend_recycler_view_bg = 0x7f07063c;
        public static final int item_home_invite_activity_index_icon = 0x7f07063d;
        /**
         * "point" sorts before "progress" on the letters 'o' and 'r', so the finish image gets
         * 0x7f07063e and the progress point background 0x7f07063f.
         */
        public static final int item_little_video_point_finish_img = 0x7f07063e;
        public static final int item_little_video_progress_point_bg = 0x7f07063f;
        public static final int item_new_sign_detail_bags_next_step_icon = 0x7f070640;
        public static final int item_new_sign_detail_signed = 0x7f070641;
        public static final int item_new_sign_detail_vip_upper_bg = 0x7f070642;
        public static final int item_new_sign_detail_vip_upper_close_bg = 0x7f070643;
        public static final int item_new_sign_detail_vip_upper_finish_ic = 0x7f070644;
        public static final int item_peck_child_make_money_recycler_view_go_icon = 0x7f070645;
        /**
         * Icon and tv_bg entries alternate by rank, so the rank k icon is 0x7f070646 + 2(k−1) and
         * its tv_bg is one more; k = 3 gives 0x7f07064a and 0x7f07064b.
         */
        public static final int item_peck_child_make_money_recycler_view_rank1_icon = 0x7f070646;
        public static final int item_peck_child_make_money_recycler_view_rank1_tv_bg = 0x7f070647;
        public static final int item_peck_child_make_money_recycler_view_rank2_icon = 0x7f070648;
        public static final int item_peck_child_make_money_recycler_view_rank2_tv_bg = 0x7f070649;
        public static final int item_peck_child_make_money_recycler_view_rank3_icon = 0x7f07064a;
        public static final int item_peck_child_make_money_recycler_view_rank3_tv_bg = 0x7f07064b;
        public static final int item_peck_child_make_money_sub_recycler_view_bg = 0x7f07064c;
        public static final int item_peck_request_button_normal = 0x7f07064d;
        public static final int item_shake_card_button_bg = 0x7f07064e;
        public static final int item_shake_card_button_finish_bg = 0x7f07064f;
        public static final int item_shake_card_button_wait_receive_bg = 0x7f070650;
        public static final int item_shake_card_task_small_icon = 0x7f070651;
        public static final int item_small_game_tips_bg = 0x7f070652;
        /**
         * The four jpush_ entries occupy 0x7f070653 to 0x7f070656, between the item_ names and the
         * jz_ names that follow.
         */
        public static final int jpush_ic_richpush_actionbar_back = 0x7f070653;
        public static final int jpush_ic_richpush_actionbar_divider = 0x7f070654;
        public static final int jpush_richpush_btn_selector = 0x7f070655;
        public static final int jpush_richpush_progressbar = 0x7f070656;
        /**
         * The jz_ block spans 0x7f070657 to 0x7f070683, which is 0x2c = 44 steps and so 45
         * constants, one per line through jz_volume_progress_bg.
         */
        public static final int jz_add_volume = 0x7f070657;
        public static final int jz_back_normal = 0x7f070658;
        public static final int jz_back_pressed = 0x7f070659;
        public static final int jz_back_tiny_normal = 0x7f07065a;
        public static final int jz_back_tiny_pressed = 0x7f07065b;
        public static final int jz_backward_icon = 0x7f07065c;
        /**
         * The number in these names cannot be used to compute an ID: character order puts
         * jz_battery_level_100 (0x7f07065e) between _10 (0x7f07065d) and _30 (0x7f07065f), so each
         * level has its own constant.
         */
        public static final int jz_battery_level_10 = 0x7f07065d;
        public static final int jz_battery_level_100 = 0x7f07065e;
        public static final int jz_battery_level_30 = 0x7f07065f;
        public static final int jz_battery_level_50 = 0x7f070660;
        public static final int jz_battery_level_70 = 0x7f070661;
        public static final int jz_battery_level_90 = 0x7f070662;
        public static final int jz_bottom_bg = 0x7f070663;
        public static final int jz_bottom_progress = 0x7f070664;
        public static final int jz_bottom_seek_progress = 0x7f070665;
        /**
         * Similar suffixes do not mean nearby IDs: jz_bottom_seek_thumb at 0x7f070666 is 22
         * positions from jz_seek_thumb_normal at 0x7f07067c, because order follows the full name
         * from its first character.
         */
        public static final int jz_bottom_seek_thumb = 0x7f070666;
        public static final int jz_brightness_video = 0x7f070667;
        public static final int jz_clarity_popwindow_bg = 0x7f070668;
        public static final int jz_click_back_selector = 0x7f070669;
        public static final int jz_click_back_tiny_selector = 0x7f07066a;
        public static final int jz_click_pause_selector = 0x7f07066b;
        public static final int jz_click_play_selector = 0x7f07066c;
        public static final int jz_click_replay_selector = 0x7f07066d;
        public static final int jz_click_share_selector = 0x7f07066e;
        public static final int jz_close_volume = 0x7f07066f;
        public static final int jz_dialog_progress = 0x7f070670;
        public static final int jz_dialog_progress_bg = 0x7f070671;
        public static final int jz_enlarge = 0x7f070672;
        public static final int jz_forward_icon = 0x7f070673;
        public static final int jz_loading = 0x7f070674;
        public static final int jz_loading_bg = 0x7f070675;
        /**
         * Normal and pressed variants of one name are neighbours, for example jz_pause_normal
         * 0x7f070676 and jz_pause_pressed 0x7f070677, since no other jz_pause_ name sorts between
         * the two suffixes.
         */
        public static final int jz_pause_normal = 0x7f070676;
        public static final int jz_pause_pressed = 0x7f070677;
        public static final int jz_play_normal = 0x7f070678;
        public static final int jz_play_pressed = 0x7f070679;
        public static final int jz_restart_normal = 0x7f07067a;
        public static final int jz_restart_pressed = 0x7f07067b;
        public static final int jz_seek_thumb_normal = 0x7f07067c;
        public static final int jz_seek_thumb_pressed = 0x7f07067d;
        public static final int jz_share_normal = 0x7f07067e;
        public static final int jz_share_pressed = 0x7f07067f;
        public static final int jz_shrink = 0x7f070680;
        public static final int jz_title_bg = 0x7f070681;
        public static final int jz_volume_icon = 0x7f070682;
        public static final int jz_volume_progress_bg = 0x7f070683;
        /**
         * The ksad_ entries start at 0x7f070684 and run to the last field at 0x7f0706da, a span of
         * 0x56 = 86 steps, so they account for 87 of the constants.
         */
        public static final int ksad_ad_dislike_bottom = 0x7f070684;
        public static final int ksad_ad_dislike_gray = 0x7f070685;
        public static final int ksad_ad_hand = 0x7f070686;
        public static final int ksad_ad_icon = 0x7f070687;
        public static final int ksad_ad_live_end = 0x7f070688;
        public static final int ksad_api_default_app_icon = 0x7f070689;
        public static final int ksad_arrow_left = 0x7f07068a;
        public static final int ksad_author_circle = 0x7f07068b;
        public static final int ksad_author_icon_bg = 0x7f07068c;
        public static final int ksad_button_bg = 0x7f07068d;
        public static final int ksad_click_wave_bg = 0x7f07068e;
        public static final int ksad_close_bg = 0x7f07068f;
        public static final int ksad_compliance_view_bg = 0x7f070690;
        public static final int ksad_compliance_white_bg = 0x7f070691;
        public static final int ksad_coupon_dialog_action_btn_bg = 0x7f070692;
        public static final int ksad_coupon_dialog_bg = 0x7f070693;
        public static final int ksad_default_app_icon = 0x7f070694;
        public static final int ksad_download_progress_mask_bg = 0x7f070695;
        public static final int ksad_draw_bottom_bg = 0x7f070696;
        public static final int ksad_draw_card_close = 0x7f070697;
        public static final int ksad_draw_card_white_bg = 0x7f070698;
        public static final int ksad_draw_concert_light_bg = 0x7f070699;
        /**
         * "concert" and "convert" sort by their fourth letter, 'c' before 'v', so
         * ksad_draw_concert_light_bg (0x7f070699) precedes the ksad_draw_convert_ entries at
         * 0x7f07069a to 0x7f07069c.
         */
        public static final int ksad_draw_convert_light_press = 0x7f07069a;
        public static final int ksad_draw_convert_light_unpress = 0x7f07069b;
        public static final int ksad_draw_convert_normal_bg = 0x7f07069c;
        public static final int ksad_draw_download_progress = 0x7f07069d;
        public static final int ksad_draw_follow_arrow_down = 0x7f07069e;
        public static final int ksad_draw_follow_btn_bg = 0x7f07069f;
        public static final int ksad_draw_live_actionbar_shop_bg = 0x7f0706a0;
        public static final int ksad_draw_live_bottom_base_bg = 0x7f0706a1;
        public static final int ksad_draw_live_button_bg = 0x7f0706a2;
        public static final int ksad_feed_actionbar_before_bg = 0x7f0706a3;
        public static final int ksad_feed_actionbar_cover_bg = 0x7f0706a4;
        public static final int ksad_feed_actionbar_cover_normal = 0x7f0706a5;
        public static final int ksad_feed_actionbar_cover_pressed = 0x7f0706a6;
        public static final int ksad_feed_actionbar_h5_cover = 0x7f0706a7;
        public static final int ksad_feed_app_download_before_bg = 0x7f0706a8;
        public static final int ksad_feed_app_h5_before_bg = 0x7f0706a9;
        public static final int ksad_feed_biserial_bg = 0x7f0706aa;
        public static final int ksad_feed_download_progress = 0x7f0706ab;
        public static final int ksad_feed_download_progress_novel = 0x7f0706ac;
        public static final int ksad_feed_immerse_image_bg = 0x7f0706ad;
        public static final int ksad_feed_immerse_video_bg = 0x7f0706ae;
        public static final int ksad_feed_novel_bg = 0x7f0706af;
        public static final int ksad_feed_novel_bottom_bg = 0x7f0706b0;
        public static final int ksad_feed_shake_bg = 0x7f0706b1;
        public static final int ksad_feed_webview_bg = 0x7f0706b2;
        public static final int ksad_ic_arrow_right = 0x7f0706b3;
        public static final int ksad_ic_arrow_right_main_color = 0x7f0706b4;
        public static final int ksad_ic_clock = 0x7f0706b5;
        public static final int ksad_ic_clock_grey = 0x7f0706b6;
        public static final int ksad_ic_default_user_avatar = 0x7f0706b7;
        public static final int ksad_ic_fire = 0x7f0706b8;
        public static final int ksad_ic_reflux_recommend = 0x7f0706b9;
        public static final int ksad_ic_rotate_line = 0x7f0706ba;
        public static final int ksad_ic_rotate_phone = 0x7f0706bb;
        public static final int ksad_ic_shake_combo_hand = 0x7f0706bc;
        public static final int ksad_ic_shake_hand = 0x7f0706bd;
        public static final int ksad_ic_shake_phone = 0x7f0706be;
        public static final int ksad_icon_auto_close = 0x7f0706bf;
        /**
         * ksad_image_player_sweep1 and _sweep2 are 0x7f0706c0 and 0x7f0706c1; 0x06c0 is 1728,
         * which is 334 positions after the first entry's 1394.
         */
        public static final int ksad_image_player_sweep1 = 0x7f0706c0;
        public static final int ksad_image_player_sweep2 = 0x7f0706c1;
        public static final int ksad_install_dialog_bg = 0x7f0706c2;
        public static final int ksad_install_tips_bg = 0x7f0706c3;
        public static final int ksad_install_tips_bottom_bg = 0x7f0706c4;
        public static final int ksad_install_tips_btn_install_bg = 0x7f0706c5;
        public static final int ksad_install_tips_btn_install_bottom_bg = 0x7f0706c6;
        public static final int ksad_install_tips_ic_close = 0x7f0706c7;
        public static final int ksad_interstitial_actionbar_app_progress = 0x7f0706c8;
        public static final int ksad_interstitial_btn_bg = 0x7f0706c9;
        public static final int ksad_interstitial_btn_voice = 0x7f0706ca;
        public static final int ksad_interstitial_btn_watch_continue_bg = 0x7f0706cb;
        public static final int ksad_interstitial_close = 0x7f0706cc;
        public static final int ksad_interstitial_intercept_dialog_bg = 0x7f0706cd;
        public static final int ksad_interstitial_left_arrow = 0x7f0706ce;
        public static final int ksad_interstitial_left_slide_bg = 0x7f0706cf;
        public static final int ksad_interstitial_mute = 0x7f0706d0;
        public static final int ksad_interstitial_playable_timer_bg = 0x7f0706d1;
        public static final int ksad_interstitial_right_arrow = 0x7f0706d2;
        public static final int ksad_interstitial_right_slide_bg = 0x7f0706d3;
        public static final int ksad_interstitial_toast_bg = 0x7f0706d4;
        public static final int ksad_interstitial_toast_logo = 0x7f0706d5;
        public static final int ksad_interstitial_unmute = 0x7f0706d6;
        public static final int ksad_interstitial_video_play = 0x7f0706d7;
        public static final int ksad_jinniu_light_sweep = 0x7f0706d8;
        /**
         * The doubled prefix is part of the name as declared; references must spell ksad_ksad_
         * exactly, and only these two names carry it here.
         */
        public static final int ksad_ksad_reward_btn_blue_bg = 0x7f0706d9;
        /**
         * Highest ID in the class, low bits 0x06da = 1754; subtracting the first entry's 1394
         * gives 360, so the class holds 361 constants in an unbroken run.
         */
        public static final int ksad_ksad_reward_follow_btn_follow_bg = 0x7f0706da;
}
