/*
 * Holds integer identifiers for animation and interpolator resources as static final fields, one
 * per name, in a class that cannot be instantiated. Most values are set where they are declared.
 * Nine of the cj_pay fields are instead set in the static initializer, so every field has its
 * value once the class is initialized.
 */
package com.bytedance.gromore;

public final class R$anim {
    /**
     * The constructor is private so that no instance can be made and the class only holds static
     * fields.
     */
    private R$anim() {}

    /**
     * Values share the 0x7f01 prefix and rise in declaration order, but numbers are skipped
     * between groups. For example, 0x7f01000b is followed by 0x7f010020. A new field must take a
     * value that no other field already uses.
     */
    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    public static final int bullet_bottom_dialog_enter = 0x7f010020;
    public static final int bullet_bottom_dialog_exit = 0x7f010021;
    /**
     * This field is declared without a value and is assigned exactly once in the static block
     * below. The compiler rejects the class if any of these nine blank finals is left unassigned
     * or is assigned twice.
     */
    public static final int cj_pay_activity_add_in_animation;
    public static final int cj_pay_activity_fade_in_animation;
    public static final int cj_pay_activity_fade_out_animation;
    public static final int cj_pay_activity_remove_out_animation;
    /**
     * This inline value fills the slot between the static-block values: 0x7f010026 sits between
     * 0x7f010025 and 0x7f010027. Together they keep the cj_pay numbers contiguous from 0x7f010022
     * to 0x7f01002c.
     */
    public static final int cj_pay_expo_easeout_interpolator = 0x7f010026;
    public static final int cj_pay_fragment_down_out_animation;
    public static final int cj_pay_fragment_up_in_animation;
    public static final int cj_pay_quadratic_easein_interpolator = 0x7f010029;
    public static final int cj_pay_slide_in_from_bottom_with_bezier;
    public static final int cj_pay_slide_out_to_bottom_with_bezier;
    public static final int cj_pay_slide_right_in;
    public static final int ec_alpha_in = 0x7f010037;
    public static final int ec_alpha_out = 0x7f010038;
    public static final int ec_base_enter = 0x7f010039;
    public static final int ec_base_exit = 0x7f01003a;
    public static final int ec_bottom_in = 0x7f01003b;
    public static final int ec_bottom_out = 0x7f01003c;
    public static final int ec_commerce_activity_in = 0x7f01003d;
    public static final int ec_commerce_activity_out = 0x7f01003e;
    public static final int ec_commerce_pre_out = 0x7f01003f;
    public static final int ec_pop_bottom_in = 0x7f010040;
    public static final int ec_pop_bottom_out = 0x7f010041;
    public static final int ec_pop_slide_in = 0x7f010042;
    public static final int ec_pop_slide_out = 0x7f010043;
    public static final int ec_slide_in = 0x7f010044;
    public static final int ec_slide_out = 0x7f010045;
    public static final int ec_zoom_in = 0x7f010046;
    public static final int ec_zoom_out = 0x7f010047;
    public static final int shopping_popup_fade_in = 0x7f010055;
    public static final int shopping_popup_fade_out = 0x7f010056;
    public static final int tt_text_animation_x_in = 0x7f01005d;
    public static final int tt_text_animation_y_in = 0x7f01005e;
    public static final int tt_text_animation_y_out = 0x7f01005f;

    // Assigned here rather than inline so the values are not compile-time constants
    static {
        // Because these are not constants, other classes read them at run time instead of copying
        // the number into their own code. For the same reason, they cannot be used as switch case
        // labels.
        cj_pay_activity_add_in_animation = 0x7f010022;
        cj_pay_activity_fade_in_animation = 0x7f010023;
        cj_pay_activity_fade_out_animation = 0x7f010024;
        cj_pay_activity_remove_out_animation = 0x7f010025;
        cj_pay_fragment_down_out_animation = 0x7f010027;
        cj_pay_fragment_up_in_animation = 0x7f010028;
        cj_pay_slide_in_from_bottom_with_bezier = 0x7f01002a;
        cj_pay_slide_out_to_bottom_with_bezier = 0x7f01002b;
        cj_pay_slide_right_in = 0x7f01002c;
    }
}
