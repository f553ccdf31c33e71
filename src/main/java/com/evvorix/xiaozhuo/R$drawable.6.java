/*
 * Maps each drawable name in this list to a fixed int identifier that other code can store or pass
 * in place of the drawable itself. Every field is a public static final int set from a hex
 * literal, so each is a compile-time constant that cannot change at run time. Java copies such a
 * constant into any class compiled against it. The values climb by exactly one per field in the
 * order written, and that order is ascending by name under plain character comparison, from the
 * withdrawal entries through the xlx_voice entries to yellow_rect_round. The class holds no other
 * state and cannot be instantiated, so it is used only through its static fields.
 */
package com.evvorix.xiaozhuo;

/**
 * Generated drawable resource identifiers.
 */
public final class R$drawable {
  /**
   * First and smallest identifier in the list; each later field equals this value plus the number
   * of fields before it, so withdrawal_quick_bg, seven fields on, is 0x7f070c34 + 7 = 0x7f070c3b.
   * In decimal this value is 2131168308, positive because the top byte 0x7f is below 0x80.
   */
  public static final int withdrawal_guide_bottom_arrow=0x7f070c34;
  public static final int withdrawal_guide_left_arrow=0x7f070c35;
  public static final int withdrawal_guide_right_arrow=0x7f070c36;
  /**
   * The four numbered flag entries take four consecutive ids, 0x7f070c37 through 0x7f070c3a, so
   * bg1 plus three equals bg4; that relation holds only while the fields stay adjacent and in this
   * order.
   */
  public static final int withdrawal_item_flag_bg1=0x7f070c37;
  public static final int withdrawal_item_flag_bg2=0x7f070c38;
  public static final int withdrawal_item_flag_bg3=0x7f070c39;
  public static final int withdrawal_item_flag_bg4=0x7f070c3a;
  /**
   * Every id here must stay distinct from every other, since code that compares ids, for example
   * in a switch, could not tell two names apart if they shared one value.
   */
  public static final int withdrawal_quick_bg=0x7f070c3b;
  public static final int withdrawal_quick_icon=0x7f070c3c;
  /**
   * Names starting withdrawl_ follow every withdrawal_ name because, after the shared prefix
   * withdraw, 'a' sorts before 'l'; that places these two at 0x7f070c3d and 0x7f070c3e.
   */
  public static final int withdrawl_right_daren_icon=0x7f070c3d;
  public static final int withdrawl_select_left_icon=0x7f070c3e;
  /**
   * The wx_ names come after all withdraw names because their second character 'x' sorts after
   * 'i'. Being a constant expression, this value can serve as a switch case label, and it is
   * copied into classes compiled against it, so changing it here without recompiling them leaves
   * the old number in use there.
   */
  public static final int wx_login_icon=0x7f070c3f;
  public static final int wx_withdrawal_fail_guide_1=0x7f070c40;
  public static final int wx_withdrawal_fail_guide_2=0x7f070c41;
  /**
   * The xlx_voice_ run starts here and runs to web_view_introduce_gesture; at 0x7f070c42 this
   * entry sits fourteen above the first id (0x7f070c34 + 0xe). Within the run, digits sort before
   * letters, so names whose next segment starts with a digit come first.
   */
  public static final int xlx_voice_0089ff_progress=0x7f070c42;
  public static final int xlx_voice_4d000000_2in=0x7f070c43;
  public static final int xlx_voice_59ffffff_2in=0x7f070c44;
  public static final int xlx_voice_80000000_2in=0x7f070c45;
  public static final int xlx_voice_ad_slogan_icon=0x7f070c46;
  public static final int xlx_voice_app_permission_bg=0x7f070c47;
  public static final int xlx_voice_b3000000_r10=0x7f070c48;
  public static final int xlx_voice_b3000000_r6=0x7f070c49;
  public static final int xlx_voice_b3319fff_2in=0x7f070c4a;
  /**
   * Segments that look like numbers are compared character by character, not by value: 000000
   * precedes 0089ff, 009dff and 555555, and all of them precede black because digits sort before
   * lowercase letters.
   */
  public static final int xlx_voice_bg_000000_a60_r5=0x7f070c4b;
  public static final int xlx_voice_bg_0089ff_r4=0x7f070c4c;
  public static final int xlx_voice_bg_0089ff_r6=0x7f070c4d;
  public static final int xlx_voice_bg_009dff_r4=0x7f070c4e;
  public static final int xlx_voice_bg_555555_a80_r19=0x7f070c4f;
  public static final int xlx_voice_bg_black_a15_2in=0x7f070c50;
  public static final int xlx_voice_bg_black_a15_r8=0x7f070c51;
  public static final int xlx_voice_bg_black_a30_r16=0x7f070c52;
  public static final int xlx_voice_bg_black_a30_r5=0x7f070c53;
  public static final int xlx_voice_bg_black_a40_r5=0x7f070c54;
  public static final int xlx_voice_bg_black_a50_r11=0x7f070c55;
  public static final int xlx_voice_bg_black_a50_r17=0x7f070c56;
  public static final int xlx_voice_bg_black_a60_r10=0x7f070c57;
  public static final int xlx_voice_bg_black_a70_r10=0x7f070c58;
  public static final int xlx_voice_bg_black_a70_r11=0x7f070c59;
  /**
   * black_r25 sorts before black_top_a80_r20 because 'r' comes before 't'; the digits inside a
   * name only matter when the characters before them match.
   */
  public static final int xlx_voice_bg_black_r25=0x7f070c5a;
  public static final int xlx_voice_bg_black_top_a80_r20=0x7f070c5b;
  public static final int xlx_voice_bg_blue_6dp=0x7f070c5c;
  public static final int xlx_voice_bg_cbcbcb_r8=0x7f070c5d;
  public static final int xlx_voice_bg_coupon_bottom=0x7f070c5e;
  public static final int xlx_voice_bg_coupon_button=0x7f070c5f;
  /**
   * d2d2d2 precedes d6710e because '2' sorts before '6', which puts it at 0x7f070c60 and the other
   * at 0x7f070c61.
   */
  public static final int xlx_voice_bg_d2d2d2_r10=0x7f070c60;
  public static final int xlx_voice_bg_d6710e_r11=0x7f070c61;
  public static final int xlx_voice_bg_defbd8_r3=0x7f070c62;
  public static final int xlx_voice_bg_e23c27_r4=0x7f070c63;
  public static final int xlx_voice_bg_easily_received_reward=0x7f070c64;
  public static final int xlx_voice_bg_ebf7ff_r3=0x7f070c65;
  public static final int xlx_voice_bg_ebf7ff_top_r6=0x7f070c66;
  public static final int xlx_voice_bg_eeeeee_2in=0x7f070c67;
  public static final int xlx_voice_bg_f6f6f6_r6=0x7f070c68;
  public static final int xlx_voice_bg_ff2d4e=0x7f070c69;
  public static final int xlx_voice_bg_ff3360_a30_r5=0x7f070c6a;
  public static final int xlx_voice_bg_ff678e_2in=0x7f070c6b;
  public static final int xlx_voice_bg_ffecf0_r3=0x7f070c6c;
  public static final int xlx_voice_bg_ffefef_r14=0x7f070c6d;
  public static final int xlx_voice_bg_fff2f2_r9=0x7f070c6e;
  public static final int xlx_voice_bg_fff3e8_r3=0x7f070c6f;
  public static final int xlx_voice_bg_fff3f3_r6=0x7f070c70;
  public static final int xlx_voice_bg_fff4d5_top_r6=0x7f070c71;
  /**
   * fff6e0_r5 comes before fff_r10 because the digit '6' sorts before the underscore, and the
   * underscore in turn sorts before every lowercase letter.
   */
  public static final int xlx_voice_bg_fff6e0_r5=0x7f070c72;
  public static final int xlx_voice_bg_fff_r10=0x7f070c73;
  public static final int xlx_voice_bg_indicator=0x7f070c74;
  public static final int xlx_voice_bg_indicator_2in=0x7f070c75;
  public static final int xlx_voice_bg_introduce_coupon_cover2=0x7f070c76;
  public static final int xlx_voice_bg_introduce_coupon_divider_circle_left=0x7f070c77;
  public static final int xlx_voice_bg_introduce_coupon_divider_circle_right=0x7f070c78;
  public static final int xlx_voice_bg_introduce_coupon_product_info=0x7f070c79;
  public static final int xlx_voice_bg_live_video_download_notify=0x7f070c7a;
  public static final int xlx_voice_bg_live_video_emoji_delete=0x7f070c7b;
  public static final int xlx_voice_bg_live_video_h5_buy=0x7f070c7c;
  public static final int xlx_voice_bg_live_video_join=0x7f070c7d;
  public static final int xlx_voice_bg_live_video_rocket=0x7f070c7e;
  public static final int xlx_voice_bg_mutual_bottom=0x7f070c7f;
  public static final int xlx_voice_bg_mutual_close=0x7f070c80;
  public static final int xlx_voice_bg_mutual_top=0x7f070c81;
  public static final int xlx_voice_bg_read_paper=0x7f070c82;
  public static final int xlx_voice_bg_read_paper_list_gradient=0x7f070c83;
  public static final int xlx_voice_bg_read_paper_normal=0x7f070c84;
  public static final int xlx_voice_bg_read_paper_normal_easily=0x7f070c85;
  public static final int xlx_voice_bg_read_paper_num=0x7f070c86;
  public static final int xlx_voice_bg_read_paper_progress=0x7f070c87;
  public static final int xlx_voice_bg_read_paper_reward=0x7f070c88;
  public static final int xlx_voice_bg_read_paper_reward2=0x7f070c89;
  public static final int xlx_voice_bg_read_paper_unread_box=0x7f070c8a;
  public static final int xlx_voice_bg_reserved_cover1=0x7f070c8b;
  /**
   * A name that is a prefix of longer names sorts ahead of them, so bg_white, at 0x7f070c8c (88
   * above the first id), precedes bg_white_10dp and the r-suffixed variants. Among those the order
   * is r10, r13, r15, r2, r21, r3, r5, r8, which is string order rather than numeric order, so r2
   * lands after r15.
   */
  public static final int xlx_voice_bg_white=0x7f070c8c;
  public static final int xlx_voice_bg_white_10dp=0x7f070c8d;
  public static final int xlx_voice_bg_white_bottom_r15=0x7f070c8e;
  public static final int xlx_voice_bg_white_r10=0x7f070c8f;
  public static final int xlx_voice_bg_white_r13=0x7f070c90;
  public static final int xlx_voice_bg_white_r15=0x7f070c91;
  public static final int xlx_voice_bg_white_r2=0x7f070c92;
  public static final int xlx_voice_bg_white_r21=0x7f070c93;
  public static final int xlx_voice_bg_white_r3=0x7f070c94;
  public static final int xlx_voice_bg_white_r5=0x7f070c95;
  public static final int xlx_voice_bg_white_r8=0x7f070c96;
  public static final int xlx_voice_bg_white_top_r10=0x7f070c97;
  public static final int xlx_voice_bg_white_top_r15=0x7f070c98;
  public static final int xlx_voice_bg_white_top_r21=0x7f070c99;
  /**
   * The bg_ run ends here: circle_ follows bg_white_top_r21 because 'c' sorts after 'b', and the
   * ids carry on without a gap.
   */
  public static final int xlx_voice_circle_back_white=0x7f070c9a;
  public static final int xlx_voice_circle_black_close=0x7f070c9b;
  public static final int xlx_voice_common_dialog_pink_bg=0x7f070c9c;
  public static final int xlx_voice_dark_back=0x7f070c9d;
  public static final int xlx_voice_dash_line=0x7f070c9e;
  public static final int xlx_voice_dash_line_vertical=0x7f070c9f;
  public static final int xlx_voice_detail_btn_decoration=0x7f070ca0;
  public static final int xlx_voice_detail_voice_decoration_animation_dialog=0x7f070ca1;
  public static final int xlx_voice_download_complete_hint_bg=0x7f070ca2;
  public static final int xlx_voice_download_hint=0x7f070ca3;
  public static final int xlx_voice_download_icon=0x7f070ca4;
  public static final int xlx_voice_download_round_bg=0x7f070ca5;
  public static final int xlx_voice_duplicates_exclude_question_icon=0x7f070ca6;
  public static final int xlx_voice_duplicates_exclude_question_landing_bg=0x7f070ca7;
  public static final int xlx_voice_duplicates_exclude_question_tag_bg=0x7f070ca8;
  /**
   * The digit after 'e' places e3f4ff_r3 ahead of the easily_ and exclude_ names, at 0x7f070ca9.
   */
  public static final int xlx_voice_e3f4ff_r3=0x7f070ca9;
  public static final int xlx_voice_easily_recommend_checked=0x7f070caa;
  public static final int xlx_voice_easily_recommend_normal=0x7f070cab;
  public static final int xlx_voice_exclude_question_btn_bg=0x7f070cac;
  public static final int xlx_voice_exclude_question_drak_btn_bg=0x7f070cad;
  public static final int xlx_voice_ff3d63_bottom_r8=0x7f070cae;
  public static final int xlx_voice_ff4c7a_ff4b65_2in=0x7f070caf;
  public static final int xlx_voice_ffeded_r3=0x7f070cb0;
  public static final int xlx_voice_fff_2in=0x7f070cb1;
  public static final int xlx_voice_fff_r8=0x7f070cb2;
  public static final int xlx_voice_fff_top_r10=0x7f070cb3;
  public static final int xlx_voice_fff_top_r15=0x7f070cb4;
  public static final int xlx_voice_global_quit_dialog_button=0x7f070cb5;
  public static final int xlx_voice_gray_ad_tag=0x7f070cb6;
  public static final int xlx_voice_guide_close=0x7f070cb7;
  public static final int xlx_voice_guide_first_step=0x7f070cb8;
  public static final int xlx_voice_guide_hand=0x7f070cb9;
  public static final int xlx_voice_guide_long_click=0x7f070cba;
  public static final int xlx_voice_guide_second_step=0x7f070cbb;
  public static final int xlx_voice_guide_start_bg=0x7f070cbc;
  public static final int xlx_voice_guide_start_icon=0x7f070cbd;
  public static final int xlx_voice_guide_text_icon=0x7f070cbe;
  /**
   * ic_ names come before icon_ names because the underscore sorts before 'o'. That is why every
   * ic_ id, from 0x7f070cbf through 0x7f070cde, lies below icon_black_bg_close at 0x7f070cdf.
   */
  public static final int xlx_voice_ic_easily_arc=0x7f070cbf;
  public static final int xlx_voice_ic_easily_arrow=0x7f070cc0;
  public static final int xlx_voice_ic_easily_back=0x7f070cc1;
  public static final int xlx_voice_ic_easily_button=0x7f070cc2;
  public static final int xlx_voice_ic_easily_close=0x7f070cc3;
  public static final int xlx_voice_ic_easily_divider=0x7f070cc4;
  public static final int xlx_voice_ic_easily_empty=0x7f070cc5;
  public static final int xlx_voice_ic_easily_list_button=0x7f070cc6;
  public static final int xlx_voice_ic_easily_list_divider_left=0x7f070cc7;
  public static final int xlx_voice_ic_easily_list_divider_right=0x7f070cc8;
  public static final int xlx_voice_ic_easily_list_progress_bg=0x7f070cc9;
  public static final int xlx_voice_ic_easily_list_reward_divider=0x7f070cca;
  public static final int xlx_voice_ic_easily_list_shadow=0x7f070ccb;
  public static final int xlx_voice_ic_easily_quit_bg=0x7f070ccc;
  public static final int xlx_voice_ic_easily_title=0x7f070ccd;
  public static final int xlx_voice_ic_easily_title2=0x7f070cce;
  public static final int xlx_voice_ic_interact_mute_checked=0x7f070ccf;
  public static final int xlx_voice_ic_interact_mute_normal=0x7f070cd0;
  public static final int xlx_voice_ic_open_success_read_pack=0x7f070cd1;
  public static final int xlx_voice_ic_read_paper_complete=0x7f070cd2;
  public static final int xlx_voice_ic_read_paper_failure_title=0x7f070cd3;
  public static final int xlx_voice_ic_read_paper_gesture=0x7f070cd4;
  /**
   * The three num entries are consecutive, 0x7f070cd5, 0x7f070cd6 and 0x7f070cd7, matching their
   * digits 1 to 3 only because no other name sorts between them.
   */
  public static final int xlx_voice_ic_read_paper_num1=0x7f070cd5;
  public static final int xlx_voice_ic_read_paper_num2=0x7f070cd6;
  public static final int xlx_voice_ic_read_paper_num3=0x7f070cd7;
  public static final int xlx_voice_ic_read_paper_pending=0x7f070cd8;
  public static final int xlx_voice_ic_read_paper_status=0x7f070cd9;
  public static final int xlx_voice_ic_read_paper_tip=0x7f070cda;
  public static final int xlx_voice_ic_read_paper_triangle=0x7f070cdb;
  public static final int xlx_voice_ic_read_paper_uncomplete=0x7f070cdc;
  public static final int xlx_voice_ic_read_paper_video=0x7f070cdd;
  public static final int xlx_voice_ic_read_paper_wechat=0x7f070cde;
  public static final int xlx_voice_icon_black_bg_close=0x7f070cdf;
  public static final int xlx_voice_icon_live_video_button_negative=0x7f070ce0;
  public static final int xlx_voice_icon_live_video_button_positive=0x7f070ce1;
  public static final int xlx_voice_icon_live_video_download_bg=0x7f070ce2;
  public static final int xlx_voice_icon_live_video_download_like=0x7f070ce3;
  public static final int xlx_voice_icon_live_video_emoji=0x7f070ce4;
  public static final int xlx_voice_icon_live_video_emoji_delete=0x7f070ce5;
  public static final int xlx_voice_icon_live_video_h5_goods_count=0x7f070ce6;
  public static final int xlx_voice_icon_live_video_h5_rocket=0x7f070ce7;
  public static final int xlx_voice_icon_live_video_hot=0x7f070ce8;
  public static final int xlx_voice_icon_live_video_join=0x7f070ce9;
  public static final int xlx_voice_icon_live_video_six_six_six=0x7f070cea;
  public static final int xlx_voice_interact_video_clock_reward_pending=0x7f070ceb;
  public static final int xlx_voice_interact_video_flag_downloaded=0x7f070cec;
  public static final int xlx_voice_introduce_interact_download_card_shadow=0x7f070ced;
  public static final int xlx_voice_iv_web_refresh=0x7f070cee;
  public static final int xlx_voice_landing_multiple_reward_bg_introduce=0x7f070cef;
  public static final int xlx_voice_landing_multiple_reward_bottom_bg=0x7f070cf0;
  public static final int xlx_voice_landing_multiple_reward_experience_button=0x7f070cf1;
  public static final int xlx_voice_landing_multiple_reward_pause=0x7f070cf2;
  public static final int xlx_voice_landing_multiple_reward_pedding=0x7f070cf3;
  public static final int xlx_voice_landing_multiple_reward_receive=0x7f070cf4;
  public static final int xlx_voice_landing_multiple_reward_reduce_duration=0x7f070cf5;
  public static final int xlx_voice_landing_multiple_reward_reduce_duration_clock=0x7f070cf6;
  public static final int xlx_voice_landing_multiple_reward_step_action=0x7f070cf7;
  public static final int xlx_voice_landing_multiple_reward_step_arrow=0x7f070cf8;
  public static final int xlx_voice_landing_multiple_reward_step_last=0x7f070cf9;
  public static final int xlx_voice_landing_multiple_reward_step_next=0x7f070cfa;
  public static final int xlx_voice_landing_multiple_reward_step_selected=0x7f070cfb;
  public static final int xlx_voice_landing_multiple_reward_step_tick=0x7f070cfc;
  public static final int xlx_voice_landing_multiple_reward_step_tips1=0x7f070cfd;
  /**
   * tips1_type2 sits between tips1 and tips2: it has tips1 as a prefix, so it follows tips1, and
   * its '1' sorts before the '2' of tips2.
   */
  public static final int xlx_voice_landing_multiple_reward_step_tips1_type2=0x7f070cfe;
  public static final int xlx_voice_landing_multiple_reward_step_tips2=0x7f070cff;
  /**
   * This is the carry case. step_tips2 is 0x7f070cff, and step_tips3 is one more, 0x7f070d00, so
   * the low byte rolls from ff to 00 and the next hex digit rises. The sequence stays continuous
   * across that boundary.
   */
  public static final int xlx_voice_landing_multiple_reward_step_tips3=0x7f070d00;
  public static final int xlx_voice_landing_multiple_reward_tick=0x7f070d01;
  public static final int xlx_voice_landing_multiple_reward_uninstall_sigh=0x7f070d02;
  public static final int xlx_voice_landing_reward_icon=0x7f070d03;
  public static final int xlx_voice_landing_reward_title=0x7f070d04;
  public static final int xlx_voice_live_mall_button_bg=0x7f070d05;
  public static final int xlx_voice_live_video_ad_introduce_v2_bg=0x7f070d06;
  public static final int xlx_voice_live_video_download_num_bg=0x7f070d07;
  public static final int xlx_voice_live_video_love=0x7f070d08;
  public static final int xlx_voice_live_video_send_bg=0x7f070d09;
  public static final int xlx_voice_live_video_send_normal_bg=0x7f070d0a;
  public static final int xlx_voice_loading_background=0x7f070d0b;
  /**
   * The love_ entries have suffixes 1, 2 and 5 but hold the adjacent ids 0x7f070d0c, 0x7f070d0d
   * and 0x7f070d0e. Each id follows the name's position in the list, not the number in the name.
   */
  public static final int xlx_voice_love_1=0x7f070d0c;
  public static final int xlx_voice_love_2=0x7f070d0d;
  public static final int xlx_voice_love_5=0x7f070d0e;
  public static final int xlx_voice_mall_bottom=0x7f070d0f;
  public static final int xlx_voice_mall_cart=0x7f070d10;
  public static final int xlx_voice_mall_cart_white=0x7f070d11;
  public static final int xlx_voice_mall_divider=0x7f070d12;
  public static final int xlx_voice_mall_goods_feature=0x7f070d13;
  public static final int xlx_voice_mall_guide_shadow=0x7f070d14;
  public static final int xlx_voice_mall_next=0x7f070d15;
  public static final int xlx_voice_material_shadow=0x7f070d16;
  public static final int xlx_voice_mimi_programs_reward_pending=0x7f070d17;
  /**
   * multiple_reward_ names sort after mimi_ because 'u' follows 'i', so this group starts at
   * 0x7f070d18.
   */
  public static final int xlx_voice_multiple_reward_button=0x7f070d18;
  public static final int xlx_voice_multiple_reward_button_shadow=0x7f070d19;
  public static final int xlx_voice_multiple_reward_experience_dialog_title=0x7f070d1a;
  public static final int xlx_voice_multiple_reward_experience_guide=0x7f070d1b;
  public static final int xlx_voice_multiple_reward_experience_progress=0x7f070d1c;
  public static final int xlx_voice_multiple_reward_external_bg_top_part2=0x7f070d1d;
  public static final int xlx_voice_multiple_reward_external_next=0x7f070d1e;
  public static final int xlx_voice_multiple_reward_external_pattern=0x7f070d1f;
  public static final int xlx_voice_multiple_reward_external_reward=0x7f070d20;
  public static final int xlx_voice_multiple_reward_external_step1=0x7f070d21;
  public static final int xlx_voice_multiple_reward_external_step2=0x7f070d22;
  public static final int xlx_voice_multiple_reward_external_step3=0x7f070d23;
  public static final int xlx_voice_multiple_reward_external_step_checked=0x7f070d24;
  public static final int xlx_voice_multiple_reward_external_step_group=0x7f070d25;
  public static final int xlx_voice_multiple_reward_external_swipe_down=0x7f070d26;
  public static final int xlx_voice_multiple_reward_external_swipe_up=0x7f070d27;
  public static final int xlx_voice_multiple_reward_external_triangle3=0x7f070d28;
  public static final int xlx_voice_multiple_reward_external_triangle4=0x7f070d29;
  public static final int xlx_voice_multiple_reward_mission_continue_tag=0x7f070d2a;
  /**
   * reward1 and reward2 precede reward_icon1 and reward_icon2 because digits sort before the
   * underscore.
   */
  public static final int xlx_voice_multiple_reward_reward1=0x7f070d2b;
  public static final int xlx_voice_multiple_reward_reward2=0x7f070d2c;
  public static final int xlx_voice_multiple_reward_reward_icon1=0x7f070d2d;
  public static final int xlx_voice_multiple_reward_reward_icon2=0x7f070d2e;
  /**
   * notes sits 251 places after the first id (0xd2f - 0xc34 = 0xfb), and notes2 follows it as the
   * longer name sharing its prefix.
   */
  public static final int xlx_voice_notes=0x7f070d2f;
  public static final int xlx_voice_notes2=0x7f070d30;
  public static final int xlx_voice_notification_icon=0x7f070d31;
  public static final int xlx_voice_open_package_guide_click=0x7f070d32;
  public static final int xlx_voice_open_reward_icon=0x7f070d33;
  /**
   * open_reward_icon_10 directly follows open_reward_icon and is exactly one greater, 0x7f070d34.
   */
  public static final int xlx_voice_open_reward_icon_10=0x7f070d34;
  public static final int xlx_voice_packet_default_bg=0x7f070d35;
  public static final int xlx_voice_question_guide_long_click=0x7f070d36;
  public static final int xlx_voice_quit_diloag_reward_title=0x7f070d37;
  public static final int xlx_voice_read_paper_dash_line=0x7f070d38;
  public static final int xlx_voice_refresh_animation=0x7f070d39;
  public static final int xlx_voice_refresh_loading=0x7f070d3a;
  public static final int xlx_voice_retry_install_close=0x7f070d3b;
  public static final int xlx_voice_reward_enter_title=0x7f070d3c;
  public static final int xlx_voice_reward_enter_title2=0x7f070d3d;
  public static final int xlx_voice_scroll_guide_tip_bg=0x7f070d3e;
  /**
   * The selector_ names stay together because they share that prefix; step precedes step1 as the
   * shorter prefix, giving 0x7f070d41 and 0x7f070d42.
   */
  public static final int xlx_voice_selector_easily_recommend=0x7f070d3f;
  public static final int xlx_voice_selector_interact_mute=0x7f070d40;
  public static final int xlx_voice_selector_landing_multiple_reward_step=0x7f070d41;
  public static final int xlx_voice_selector_landing_multiple_reward_step1=0x7f070d42;
  public static final int xlx_voice_selector_read_paper_guide_indicator=0x7f070d43;
  public static final int xlx_voice_shadow_live_video_bottom=0x7f070d44;
  public static final int xlx_voice_slogan_guide_icon_content=0x7f070d45;
  public static final int xlx_voice_slogan_guide_icon_left=0x7f070d46;
  public static final int xlx_voice_slogan_guide_icon_right=0x7f070d47;
  public static final int xlx_voice_speech_success_dialog_confirm_btn_pink_bg=0x7f070d48;
  public static final int xlx_voice_speech_success_dialog_title_pink_bg=0x7f070d49;
  public static final int xlx_voice_text_gray_bg_package_detail_title=0x7f070d4a;
  public static final int xlx_voice_tiktok_shopping_cart_icon=0x7f070d4b;
  public static final int xlx_voice_toast_ok=0x7f070d4c;
  public static final int xlx_voice_top_round_white_bg=0x7f070d4d;
  public static final int xlx_voice_upload_picture_upload_btn_bg=0x7f070d4e;
  public static final int xlx_voice_voice_btn_shadow=0x7f070d4f;
  /**
   * The doubled voice_voice_ names sort after upload_ since 'v' follows 'u', and before web_ since
   * 'v' precedes 'w'.
   */
  public static final int xlx_voice_voice_open_package=0x7f070d50;
  public static final int xlx_voice_voice_read=0x7f070d51;
  public static final int xlx_voice_voice_read_complete=0x7f070d52;
  public static final int xlx_voice_voice_verify_bg=0x7f070d53;
  public static final int xlx_voice_web_close=0x7f070d54;
  public static final int xlx_voice_web_view_introduce_gesture=0x7f070d55;
  /**
   * Last and largest id, 0x7f070d56 = 0x7f070c34 + 0x122, so the fields span 291 consecutive
   * values with no gaps and no repeats. In decimal this is 2131168598.
   */
  public static final int yellow_rect_round=0x7f070d56;

  /**
   * The empty private constructor stops the final class from being instantiated. Without it, Java
   * would add a public no-argument constructor, even though every member is a static constant read
   * through the class name.
   */
  private R$drawable() {}
}
