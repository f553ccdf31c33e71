/*
 * Maps drawable resource names to fixed integer IDs, so other code can ask the Android resource
 * system for a shape or image by number instead of by string. Every field is a public static final
 * int with a constant initializer, so the class holds no changing state, needs no setup or call
 * order, and can be read from any thread. All values share the high half 0x7f07, and their low
 * half rises by exactly one per line in the same alphabetical order as the names, from 0x0ac9 up
 * to 0x0c33. A value is meant to be passed to platform lookups that take a drawable resource ID,
 * such as Resources.getDrawable or View.setBackgroundResource.
 */
package com.evvorix.xiaozhuo;

/*
 * Public static final integer constants that identify drawable resources.
 */
public final class R$drawable {
     /**
      * Android resource IDs pack three fields into one int: the top byte 0x7f is the package ID
      * the platform gives an app's own resources, the next byte 0x07 is the resource type index,
      * and the low 16 bits are the entry index. Here 0x7f070ac9 gives entry 0x0ac9, which is 2761
      * in decimal, and each following constant adds one to that entry.
      */
     public static final int text_bg_ff7800_border_2in = 0x7f070ac9;
     /**
      * Because each field is static final and set from a constant expression, Java copies the
      * number straight into any class that reads it. A class built against one value keeps that
      * number until it is itself recompiled, so this class and its readers must be built together
      * for the numbers to agree.
      */
     public static final int text_bg_ff7800_fff8f2_2dp = 0x7f070aca;
     public static final int text_bg_ff7899_10dp = 0x7f070acb;
     public static final int text_bg_ff8f00_ff5d03_14dp = 0x7f070acc;
     public static final int text_bg_ff8f00_ff5d03_14dp_2 = 0x7f070acd;
     public static final int text_bg_ff8f00_ff5d03_1dp = 0x7f070ace;
     /**
      * Compile-time constants like these may be used as case labels in a switch statement. Such a
      * switch compiles only while every label it names is distinct, and that holds across this
      * class because each line takes a new entry number.
      */
     public static final int text_bg_ff9000_ff5b00 = 0x7f070acf;
     public static final int text_bg_ff983f_2dp = 0x7f070ad0;
     public static final int text_bg_ffa200_ff7200_5dp = 0x7f070ad1;
     public static final int text_bg_ffc422_9dp = 0x7f070ad2;
     public static final int text_bg_ffd43f_5dp = 0x7f070ad3;
     public static final int text_bg_ffe2e5_8dp = 0x7f070ad4;
     public static final int text_bg_ffebed_2dp = 0x7f070ad5;
     public static final int text_bg_fff0f0_ff6464_3dp = 0x7f070ad6;
     public static final int text_bg_fff5ed_11dp = 0x7f070ad7;
     /**
      * The name text_bg_fff8f2 also appears inside text_bg_ff7800_fff8f2_2dp, but the two IDs,
      * 0x7f070ad8 and 0x7f070aca, are unrelated numbers; matching parts of names carry no meaning
      * in the ID, and each resource is found only through its own constant.
      */
     public static final int text_bg_fff8f2 = 0x7f070ad8;
     public static final int text_bg_ffffff_10dp = 0x7f070ad9;
     public static final int text_bg_first_task_f = 0x7f070ada;
     public static final int text_bg_half_circle_blue = 0x7f070adb;
     public static final int text_bg_half_rectangle_blue = 0x7f070adc;
     public static final int text_bg_half_rectangle_red = 0x7f070add;
     public static final int text_bg_history_rank_f = 0x7f070ade;
     public static final int text_bg_history_rank_n = 0x7f070adf;
     /**
      * The selector gets its own ID, 0x7f070ae0, one above text_bg_history_rank_n at 0x7f070adf.
      * Nothing in the number shows which other drawables it relates to, so each of the three
      * history_rank names must be looked up through its own constant.
      */
     public static final int text_bg_history_rank_selector = 0x7f070ae0;
     public static final int text_bg_main2_19dp = 0x7f070ae1;
     public static final int text_bg_main_19dp = 0x7f070ae2;
     public static final int text_bg_main_1dp = 0x7f070ae3;
     public static final int text_bg_new_task_reward = 0x7f070ae4;
     public static final int text_bg_new_task_reward2 = 0x7f070ae5;
     public static final int text_bg_new_user_package_20dp = 0x7f070ae6;
     public static final int text_bg_peck_child_header_desc = 0x7f070ae7;
     public static final int text_bg_peck_tab = 0x7f070ae8;
     public static final int text_bg_peck_tab_bubble = 0x7f070ae9;
     public static final int text_bg_rank_reward = 0x7f070aea;
     public static final int text_bg_rank_reward_1 = 0x7f070aeb;
     public static final int text_bg_rank_reward_2 = 0x7f070aec;
     public static final int text_bg_rank_reward_3 = 0x7f070aed;
     public static final int text_bg_rechange_activity_guide = 0x7f070aee;
     public static final int text_bg_red_9dp = 0x7f070aef;
     public static final int text_bg_red_package_open_btn = 0x7f070af0;
     public static final int text_bg_simple_tag = 0x7f070af1;
     public static final int text_bg_task_dialog_diamond_label = 0x7f070af2;
     public static final int text_bg_task_dialog_gold_label = 0x7f070af3;
     public static final int text_bg_task_package_size = 0x7f070af4;
     public static final int text_bg_task_stage = 0x7f070af5;
     public static final int text_bg_task_stage_2 = 0x7f070af6;
     public static final int text_bg_theme_13dp = 0x7f070af7;
     public static final int text_bg_theme_gradient = 0x7f070af8;
     public static final int text_bg_user_info_female_f = 0x7f070af9;
     public static final int text_bg_user_info_female_n = 0x7f070afa;
     public static final int text_bg_user_info_interest_f = 0x7f070afb;
     public static final int text_bg_user_info_interest_n = 0x7f070afc;
     public static final int text_bg_user_info_job_f = 0x7f070afd;
     public static final int text_bg_user_info_job_n = 0x7f070afe;
     public static final int text_bg_user_info_male_f = 0x7f070aff;
     /**
      * The low half steps from 0x0aff on the line above to 0x0b00 here. The increment carries into
      * the upper entry byte like ordinary addition, so the run stays free of gaps across the byte
      * boundary.
      */
     public static final int text_bg_user_info_male_n = 0x7f070b00;
     public static final int text_bg_with_shadow_1 = 0x7f070b01;
     public static final int text_border_161616_1dp = 0x7f070b02;
     public static final int text_border_fff1c4_7dp = 0x7f070b03;
     public static final int text_border_gray = 0x7f070b04;
     public static final int text_bubble_black = 0x7f070b05;
     /**
      * The same number can also be found at runtime with Resources.getIdentifier, passing the
      * field name text_cursor, the type name drawable and the app package. The constant avoids
      * that string search and is checked by the Java compiler, while a mistyped name given to
      * getIdentifier yields 0 at runtime.
      */
     public static final int text_cursor = 0x7f070b06;
     public static final int text_mask_6dp = 0x7f070b07;
     public static final int text_mask_8dp = 0x7f070b08;
     public static final int theme_rect_round = 0x7f070b09;
     public static final int tips = 0x7f070b0a;
     public static final int toast_background = 0x7f070b0b;
     public static final int tooltip_frame_dark = 0x7f070b0c;
     public static final int tooltip_frame_light = 0x7f070b0d;
     public static final int transition_logo = 0x7f070b0e;
     public static final int transparency = 0x7f070b0f;
     public static final int trophy_icon = 0x7f070b10;
     public static final int try_play_bags_hand_icon = 0x7f070b11;
     public static final int try_play_button_normal = 0x7f070b12;
     public static final int try_play_button_select = 0x7f070b13;
     public static final int try_play_guide_1_text_1 = 0x7f070b14;
     public static final int try_play_guide_1_text_2 = 0x7f070b15;
     public static final int try_play_guide_2_text_1 = 0x7f070b16;
     public static final int try_play_guide_3_text_1 = 0x7f070b17;
     public static final int try_play_guide_5_text_1 = 0x7f070b18;
     public static final int try_play_guide_6_text_1 = 0x7f070b19;
     /**
      * Entries sort by plain character codes, which puts this tt_ block after the try_play names.
      * Comparing try_play with tt_ad, the second letters are r (114) and t (116), so every try_
      * name comes first; here the entry moves on to 0x0b1a.
      */
     public static final int tt_ad_download_progress_bar_horizontal = 0x7f070b1a;
     public static final int tt_ad_logo = 0x7f070b1b;
     public static final int tt_ad_logo_backup = 0x7f070b1c;
     public static final int tt_ad_logo_new = 0x7f070b1d;
     public static final int tt_ad_logo_small = 0x7f070b1e;
     public static final int tt_ad_skip_btn_bg = 0x7f070b1f;
     public static final int tt_adapter_baidu_logo = 0x7f070b20;
     public static final int tt_adapter_gdt_logo = 0x7f070b21;
     public static final int tt_adapter_ks_logo = 0x7f070b22;
     public static final int tt_adl_action_bg = 0x7f070b23;
     public static final int tt_adl_action_new_bg = 0x7f070b24;
     public static final int tt_adl_download_progress_bar_horizontal = 0x7f070b25;
     public static final int tt_adl_download_progress_bar_horizontal_new = 0x7f070b26;
     public static final int tt_adl_install_action_bg = 0x7f070b27;
     public static final int tt_app_detail_back_btn = 0x7f070b28;
     public static final int tt_app_detail_black = 0x7f070b29;
     public static final int tt_app_detail_info = 0x7f070b2a;
     /**
      * The underscore (95) sorts before the lowercase letter d (100). That is why the three
      * tt_app_detail names get 0x7f070b28 to 0x7f070b2a, and the tt_appdownloader names follow at
      * 0x7f070b2b and later.
      */
     public static final int tt_appdownloader_action_bg = 0x7f070b2b;
     public static final int tt_appdownloader_action_new_bg = 0x7f070b2c;
     public static final int tt_appdownloader_ad_detail_download_progress = 0x7f070b2d;
     public static final int tt_appdownloader_detail_download_success_bg = 0x7f070b2e;
     public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f070b2f;
     public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f070b30;
     public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f070b31;
     public static final int tt_arrow_down = 0x7f070b32;
     public static final int tt_arrow_left = 0x7f070b33;
     public static final int tt_arrow_right = 0x7f070b34;
     public static final int tt_arrow_up = 0x7f070b35;
     public static final int tt_back_video = 0x7f070b36;
     public static final int tt_baidu_logo = 0x7f070b37;
     public static final int tt_blue_hand = 0x7f070b38;
     public static final int tt_browser_progress_style = 0x7f070b39;
     public static final int tt_close_btn = 0x7f070b3a;
     public static final int tt_close_move_details_normal = 0x7f070b3b;
     public static final int tt_copy_privacy_url_btn = 0x7f070b3c;
     public static final int tt_coupon_bg = 0x7f070b3d;
     public static final int tt_dislike_icon = 0x7f070b3e;
     public static final int tt_dislike_icon2 = 0x7f070b3f;
     public static final int tt_dislike_icon_inter_night = 0x7f070b40;
     public static final int tt_dislike_icon_night = 0x7f070b41;
     public static final int tt_download_btn_bg = 0x7f070b42;
     public static final int tt_download_dialog_btn_bg = 0x7f070b43;
     public static final int tt_ecomm_page_backup_img = 0x7f070b44;
     public static final int tt_ecomm_page_btn_bg = 0x7f070b45;
     public static final int tt_ecomm_page_line = 0x7f070b46;
     public static final int tt_enlarge_video = 0x7f070b47;
     public static final int tt_forward_video = 0x7f070b48;
     public static final int tt_gdt_logo = 0x7f070b49;
     public static final int tt_ic_back_light = 0x7f070b4a;
     public static final int tt_ic_top_again_bg = 0x7f070b4b;
     public static final int tt_ic_top_arrow_right = 0x7f070b4c;
     public static final int tt_icon_live_video = 0x7f070b4d;
     public static final int tt_im_fs_handle = 0x7f070b4e;
     public static final int tt_im_fs_tip = 0x7f070b4f;
     public static final int tt_ks_logo = 0x7f070b50;
     public static final int tt_live_ad_loading_btn_status = 0x7f070b51;
     public static final int tt_live_ad_status_icon = 0x7f070b52;
     public static final int tt_live_avatar_bg = 0x7f070b53;
     public static final int tt_live_feed_status_icon = 0x7f070b54;
     public static final int tt_live_icon_red = 0x7f070b55;
     public static final int tt_live_loading = 0x7f070b56;
     /**
      * Every value begins with 0x7f, so it stays positive as a signed Java int. Code that keeps
      * these IDs in int fields, or compares them with less-than, sees the same order as the hex
      * digits and the names.
      */
     public static final int tt_live_video_loading_progress = 0x7f070b57;
     public static final int tt_lu_backup_img = 0x7f070b58;
     public static final int tt_mute = 0x7f070b59;
     public static final int tt_new_pause_video = 0x7f070b5a;
     public static final int tt_new_play_video = 0x7f070b5b;
     public static final int tt_normalscreen_loading = 0x7f070b5c;
     public static final int tt_open_app_detail_download_btn_bg = 0x7f070b5d;
     public static final int tt_open_app_detail_list_item = 0x7f070b5e;
     public static final int tt_play_movebar_textpage = 0x7f070b5f;
     public static final int tt_playable_btn_bk = 0x7f070b60;
     public static final int tt_playable_game_icon = 0x7f070b61;
     public static final int tt_ratingbar_empty_star2 = 0x7f070b62;
     public static final int tt_ratingbar_full_star2 = 0x7f070b63;
     public static final int tt_refreshing_video_textpage = 0x7f070b64;
     public static final int tt_refreshing_video_textpage_normal = 0x7f070b65;
     public static final int tt_refreshing_video_textpage_pressed = 0x7f070b66;
     public static final int tt_retain_gift = 0x7f070b67;
     public static final int tt_reward_auth_gold_icon = 0x7f070b68;
     public static final int tt_reward_box_time_bg = 0x7f070b69;
     public static final int tt_reward_browse_multi_icon = 0x7f070b6a;
     public static final int tt_reward_chest_box = 0x7f070b6b;
     public static final int tt_reward_chest_btn_bg = 0x7f070b6c;
     public static final int tt_reward_chest_gift2 = 0x7f070b6d;
     public static final int tt_reward_chest_gift_open2 = 0x7f070b6e;
     public static final int tt_reward_chest_tip = 0x7f070b6f;
     public static final int tt_reward_coin = 0x7f070b70;
     public static final int tt_reward_dislike_icon = 0x7f070b71;
     public static final int tt_reward_full_feedback = 0x7f070b72;
     public static final int tt_reward_full_mute = 0x7f070b73;
     public static final int tt_reward_full_unmute = 0x7f070b74;
     /**
      * None of these constants is 0, the value the platform uses to mean no resource
      * (ResourcesCompat.ID_NULL). Any of them can therefore be told apart from an int field that
      * was never set.
      */
     public static final int tt_right_arrow = 0x7f070b75;
     public static final int tt_saas_close = 0x7f070b76;
     public static final int tt_shadow_fullscreen_top = 0x7f070b77;
     public static final int tt_shop_page_red_bag = 0x7f070b78;
     public static final int tt_shop_page_return = 0x7f070b79;
     public static final int tt_shrink_fullscreen = 0x7f070b7a;
     public static final int tt_shrink_video = 0x7f070b7b;
     public static final int tt_skip_btn = 0x7f070b7c;
     public static final int tt_splash_ad_backup_bg = 0x7f070b7d;
     public static final int tt_splash_ad_backup_btn_bg = 0x7f070b7e;
     public static final int tt_splash_arrow = 0x7f070b7f;
     public static final int tt_splash_card_btn_bg = 0x7f070b80;
     public static final int tt_splash_card_close = 0x7f070b81;
     public static final int tt_splash_card_feedback_bg = 0x7f070b82;
     public static final int tt_splash_card_shake = 0x7f070b83;
     public static final int tt_splash_click_bar_go = 0x7f070b84;
     public static final int tt_splash_hand = 0x7f070b85;
     public static final int tt_splash_hand2 = 0x7f070b86;
     public static final int tt_splash_hand3 = 0x7f070b87;
     public static final int tt_splash_mute = 0x7f070b88;
     /**
      * Consecutive assignment also means no two constants in this class share a value. Any ID from
      * this range, such as 0x7f070b89 here, maps back to exactly one name, which makes the names
      * useful when an ID is logged.
      */
     public static final int tt_splash_rock = 0x7f070b89;
     public static final int tt_splash_shake_hand = 0x7f070b8a;
     public static final int tt_splash_slide_right_bg = 0x7f070b8b;
     public static final int tt_splash_slide_right_circle = 0x7f070b8c;
     public static final int tt_splash_slide_up_10 = 0x7f070b8d;
     public static final int tt_splash_slide_up_arrow = 0x7f070b8e;
     public static final int tt_splash_slide_up_bg = 0x7f070b8f;
     public static final int tt_splash_slide_up_circle = 0x7f070b90;
     public static final int tt_splash_slide_up_finger = 0x7f070b91;
     public static final int tt_splash_twist = 0x7f070b92;
     public static final int tt_splash_unlock_btn_bg = 0x7f070b93;
     public static final int tt_splash_unlock_icon_empty = 0x7f070b94;
     public static final int tt_splash_unlock_image_arrow = 0x7f070b95;
     public static final int tt_splash_unlock_image_go = 0x7f070b96;
     public static final int tt_splash_unmute = 0x7f070b97;
     /**
      * A name that is a prefix of another sorts before it, so tt_star at 0x7f070b98 comes ahead of
      * tt_star_empty_bg, tt_star_full_bg and tt_star_thick, which take the next three entries.
      */
     public static final int tt_star = 0x7f070b98;
     public static final int tt_star_empty_bg = 0x7f070b99;
     public static final int tt_star_full_bg = 0x7f070b9a;
     public static final int tt_star_thick = 0x7f070b9b;
     public static final int tt_stop_movebar_textpage = 0x7f070b9c;
     public static final int tt_suggestion_logo = 0x7f070b9d;
     public static final int tt_tooltip_people = 0x7f070b9e;
     public static final int tt_ugen_back = 0x7f070b9f;
     public static final int tt_ugen_close = 0x7f070ba0;
     public static final int tt_ugen_logo = 0x7f070ba1;
     public static final int tt_ugen_muted = 0x7f070ba2;
     public static final int tt_ugen_rating_star = 0x7f070ba3;
     public static final int tt_ugen_unmuted = 0x7f070ba4;
     public static final int tt_unmute = 0x7f070ba5;
     public static final int tt_user = 0x7f070ba6;
     public static final int tt_video_close_drawable = 0x7f070ba7;
     public static final int tt_video_loading_progress_bar = 0x7f070ba8;
     public static final int tt_white_hand = 0x7f070ba9;
     public static final int tt_white_righterbackicon_titlebar = 0x7f070baa;
     public static final int tt_white_slide_up = 0x7f070bab;
     public static final int tt_wriggle_union = 0x7f070bac;
     public static final int tt_wriggle_union_white = 0x7f070bad;
     /**
      * This prefix follows every tt_ name for the same reason seen earlier: at the third
      * character, the underscore (95) in tt_ sorts below the d (100) in ttdownloader, so this
      * block begins at 0x7f070bae, one after tt_wriggle_union_white.
      */
     public static final int ttdownloader_bg_appinfo_btn = 0x7f070bae;
     public static final int ttdownloader_bg_appinfo_dialog = 0x7f070baf;
     public static final int ttdownloader_bg_button_blue_corner = 0x7f070bb0;
     public static final int ttdownloader_bg_kllk_btn1 = 0x7f070bb1;
     public static final int ttdownloader_bg_kllk_btn2 = 0x7f070bb2;
     public static final int ttdownloader_bg_transparent = 0x7f070bb3;
     public static final int ttdownloader_bg_white_corner = 0x7f070bb4;
     public static final int ttdownloader_dash_line = 0x7f070bb5;
     public static final int ttdownloader_icon_back_arrow = 0x7f070bb6;
     public static final int ttdownloader_icon_download = 0x7f070bb7;
     public static final int ttdownloader_icon_yes = 0x7f070bb8;
     /**
      * This umcsdk block starts at 0x7f070bb9 and ends with umcsdk_uncheck_image at 0x7f070bc6, so
      * it spans 0x0bc6 − 0x0bb9 + 1 = 14 entries. That matches its 14 lines, with no number
      * skipped between the block and its neighbours.
      */
     public static final int umcsdk_check_image = 0x7f070bb9;
     public static final int umcsdk_exception_bg = 0x7f070bba;
     public static final int umcsdk_exception_icon = 0x7f070bbb;
     public static final int umcsdk_load_complete_w = 0x7f070bbc;
     public static final int umcsdk_load_dot_white = 0x7f070bbd;
     public static final int umcsdk_login_btn_bg = 0x7f070bbe;
     public static final int umcsdk_login_btn_normal = 0x7f070bbf;
     public static final int umcsdk_login_btn_press = 0x7f070bc0;
     public static final int umcsdk_login_btn_unable = 0x7f070bc1;
     public static final int umcsdk_mobile_logo = 0x7f070bc2;
     public static final int umcsdk_return_bg = 0x7f070bc3;
     public static final int umcsdk_shape_input = 0x7f070bc4;
     public static final int umcsdk_toast_bg = 0x7f070bc5;
     public static final int umcsdk_uncheck_image = 0x7f070bc6;
     public static final int under_shadow_text_bg = 0x7f070bc7;
     public static final int under_task_bottom_bg_selector = 0x7f070bc8;
     public static final int under_task_bottom_bg_selector_2 = 0x7f070bc9;
     public static final int under_task_bottom_bg_selector_3 = 0x7f070bca;
     public static final int under_task_diamonds_image = 0x7f070bcb;
     public static final int under_task_gold_image = 0x7f070bcc;
     public static final int under_way_cpl_rank_icon = 0x7f070bcd;
     public static final int under_way_diamonds_task_bg = 0x7f070bce;
     public static final int under_way_empty_layout_border = 0x7f070bcf;
     public static final int under_way_golds_task_bg = 0x7f070bd0;
     public static final int under_way_guide_image = 0x7f070bd1;
     public static final int under_way_item_daily_task_bg = 0x7f070bd2;
     public static final int under_way_lately_task_bg = 0x7f070bd3;
     public static final int under_way_lately_task_bg_2 = 0x7f070bd4;
     public static final int under_way_more_reward_icon = 0x7f070bd5;
     public static final int under_way_place_holder_image = 0x7f070bd6;
     public static final int under_way_tab_top_div_bg = 0x7f070bd7;
     public static final int under_way_tab_top_div_bg_2 = 0x7f070bd8;
     public static final int under_way_tab_top_div_confirm_btn = 0x7f070bd9;
     public static final int under_way_tab_top_div_reward_image = 0x7f070bda;
     public static final int under_way_tab_top_div_text_bg = 0x7f070bdb;
     public static final int under_way_tab_top_div_text_decorate_image = 0x7f070bdc;
     public static final int under_way_tab_top_div_time_icon = 0x7f070bdd;
     public static final int under_way_task_shadow_bg = 0x7f070bde;
     public static final int under_way_task_tag = 0x7f070bdf;
     public static final int under_way_task_type_rechange_tag = 0x7f070be0;
     public static final int under_way_tomorrow_reward_icon = 0x7f070be1;
     public static final int under_way_wait_reward_layout = 0x7f070be2;
     /**
      * The underway_ names sort after the under_way_ names because the underscore (95) in
      * under_way is below the w (119) in underway. Keeping both spellings therefore gives two
      * separate runs of IDs, not one.
      */
     public static final int underway_btn_normal = 0x7f070be3;
     public static final int underway_btn_select = 0x7f070be4;
     public static final int underway_btn_selector = 0x7f070be5;
     public static final int underway_cpl_cover_select_flag = 0x7f070be6;
     public static final int underway_cpl_grab_bag_banner = 0x7f070be7;
     public static final int underway_cpl_null_img = 0x7f070be8;
     public static final int underway_cpl_task_week_rank_banner = 0x7f070be9;
     public static final int underway_cpl_tips = 0x7f070bea;
     public static final int underway_day_rank_img = 0x7f070beb;
     public static final int underway_grab_red_bag_icon = 0x7f070bec;
     public static final int underway_header_icon = 0x7f070bed;
     public static final int underway_item_button = 0x7f070bee;
     public static final int underway_item_button_normal = 0x7f070bef;
     public static final int underway_item_button_select = 0x7f070bf0;
     public static final int underway_item_button_selector = 0x7f070bf1;
     public static final int underway_null = 0x7f070bf2;
     public static final int underway_point_blue = 0x7f070bf3;
     public static final int underway_point_gray = 0x7f070bf4;
     public static final int underway_task_dialog_money_tag1 = 0x7f070bf5;
     public static final int underway_tips = 0x7f070bf6;
     public static final int underway_week_rank_img = 0x7f070bf7;
     public static final int unselected_ic = 0x7f070bf8;
     public static final int update_btn_normal = 0x7f070bf9;
     public static final int update_btn_select = 0x7f070bfa;
     public static final int update_icon = 0x7f070bfb;
     public static final int upper_ic1 = 0x7f070bfc;
     public static final int upper_ic2 = 0x7f070bfd;
     public static final int upper_ic3 = 0x7f070bfe;
     public static final int user_agreement_scroll_bar = 0x7f070bff;
     public static final int utils_toast_bg = 0x7f070c00;
     public static final int valuable_background = 0x7f070c01;
     public static final int valuable_button_selector = 0x7f070c02;
     public static final int video_completed_left_button_selector = 0x7f070c03;
     public static final int video_completed_left_normal = 0x7f070c04;
     public static final int video_completed_left_select = 0x7f070c05;
     public static final int video_completed_right_button_selector = 0x7f070c06;
     public static final int video_completed_right_normal = 0x7f070c07;
     public static final int video_completed_right_select = 0x7f070c08;
     public static final int video_guide_step1_icon = 0x7f070c09;
     public static final int video_guide_step1_text_img = 0x7f070c0a;
     public static final int video_guide_step3_icon = 0x7f070c0b;
     public static final int video_guide_step3_text_img = 0x7f070c0c;
     public static final int video_player_background = 0x7f070c0d;
     public static final int video_player_start = 0x7f070c0e;
     public static final int vip_extend_money_bg = 0x7f070c0f;
     public static final int vip_join_factor_user_bg = 0x7f070c10;
     public static final int vip_progress_bar = 0x7f070c11;
     /**
      * The three progress levels sit at 0x7f070c12, 0x7f070c13 and 0x7f070c14 only because their
      * names sort next to each other. Adding a drawable whose name falls between them would shift
      * those numbers, so finding a level's ID by adding the level number to this one depends on
      * that order holding.
      */
     public static final int vip_progress_level_0 = 0x7f070c12;
     public static final int vip_progress_level_1 = 0x7f070c13;
     public static final int vip_progress_level_2 = 0x7f070c14;
     public static final int voice_envelope = 0x7f070c15;
     public static final int wallet_menu_bar_img = 0x7f070c16;
     public static final int web_read_dialog_bg = 0x7f070c17;
     public static final int week_rank_bubble_help_icon = 0x7f070c18;
     public static final int week_rank_close_icon = 0x7f070c19;
     public static final int week_rank_first_icon = 0x7f070c1a;
     public static final int week_rank_open_icon = 0x7f070c1b;
     public static final int week_rank_play_button = 0x7f070c1c;
     public static final int week_rank_rule_bg = 0x7f070c1d;
     public static final int week_rank_rule_close_iv = 0x7f070c1e;
     public static final int week_rank_second_icon = 0x7f070c1f;
     public static final int week_rank_tab_bg = 0x7f070c20;
     public static final int week_rank_task_list_bg = 0x7f070c21;
     public static final int week_rank_third_icon = 0x7f070c22;
     public static final int week_rank_top_bg = 0x7f070c23;
     /**
      * The welcome_button names begin at 0x7f070c24, and the welcome_img names follow from
      * 0x7f070c29. Because the whole sequence is one unbroken count, adding or removing any name
      * earlier in the alphabet would move every number from that point down, these included.
      */
     public static final int welcome_button = 0x7f070c24;
     public static final int welcome_button_invite = 0x7f070c25;
     public static final int welcome_button_sign = 0x7f070c26;
     public static final int welcome_button_vip = 0x7f070c27;
     public static final int welcome_flag = 0x7f070c28;
     public static final int welcome_img = 0x7f070c29;
     public static final int welcome_img_new_sign = 0x7f070c2a;
     public static final int welcome_img_normal_invite = 0x7f070c2b;
     public static final int welcome_img_vip = 0x7f070c2c;
     public static final int welcome_timer_bg = 0x7f070c2d;
     public static final int white_arrows = 0x7f070c2e;
     public static final int white_point = 0x7f070c2f;
     public static final int withdraw_sign_icon = 0x7f070c30;
     public static final int withdraw_success_update_vip_bg = 0x7f070c31;
     public static final int withdrawal_alipay_item_bg = 0x7f070c32;
     /**
      * This is the last entry, 0x0c33. With 0x0ac9 as the first, 0x0c33 − 0x0ac9 = 0x16a = 362
      * steps, which gives 363 constants with no gap or repeated value between the first and last
      * line.
      */
     public static final int withdrawal_fail_dialog_bg = 0x7f070c33;
}
