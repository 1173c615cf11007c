package com.calrinia.wtmbuylocalmarker;

/** Color resource IDs. */
public final class R$color {
    /**
     * Each ID packs three fields as 0xPPTTEEEE: package 0x7f, type 0x09 (colour in this class) and
     * a 16-bit entry index, so 0x7f090016 is entry 0x16 = 22. Resources are looked up by number,
     * not by name, so a value must match its entry in the compiled resource table. Because these
     * are static final int constants, Java copies the number into every class that uses it, and
     * changing a value here without recompiling those classes leaves them on the old number.
     */
    public static final int c_black_translucent          = 0x7f090016;
    public static final int c_common                    = 0x7f09001a;
    /**
     * Entry indices follow name order, not declaration order. c_line_color is 0x1e, c_line_color2
     * is 0x1f, and c_line_color_more_deep further down is 0x20, because '2' sorts before '_'.
     */
    public static final int c_line_color                = 0x7f09001e;
    public static final int c_line_color2               = 0x7f09001f;
    public static final int c_red_color_deep            = 0x7f090029;
    /**
     * Although declared out of sequence, c_home_search_bg takes 0x1d, between c_gray_color at 0x1c
     * and c_line_color at 0x1e. Only the values matter, so reordering these lines changes nothing.
     */
    public static final int c_home_search_bg            = 0x7f09001d;
    public static final int c_shoppingcar_textcolor     = 0x7f090031;
    /**
     * The selector_ IDs (0x8e to 0x91) belong to a second name-ordered run that starts at 0x85,
     * after wtm_title at 0x84. Their numbers are therefore not neighbours of names that sort near
     * them, such as search_color at 0x66.
     */
    public static final int selector_red                = 0x7f09008f;
    public static final int selector_blue               = 0x7f09008e;
    public static final int selector_while              = 0x7f090091;
    public static final int selector_search             = 0x7f090090;
    public static final int c_buynow_btn_bg             = 0x7f090017;
    public static final int c_addcar_btn_bg             = 0x7f090014;
    public static final int c_addcar_btn_bg_up          = 0x7f090015;
    public static final int c_recharge_green_bg         = 0x7f090027;
    public static final int c_recharge_green_bg_press   = 0x7f090028;
    public static final int c_paysuccess_check_order    = 0x7f090021;
    public static final int c_search_titlebar_box_bg    = 0x7f090030;
    public static final int c_search_tab_textcolor      = 0x7f09002f;
    public static final int c_search_tab_select_color   = 0x7f09002e;
    public static final int c_gray_color                = 0x7f09001c;
    public static final int c_line_color_more_deep      = 0x7f090020;
    public static final int c_car_item_bg               = 0x7f090018;
    public static final int c_car_item_space_bg         = 0x7f090019;
    public static final int c_properity_btn_selectedbg  = 0x7f090023;
    public static final int c_properity_btn_stoke       = 0x7f090024;
    public static final int c_properity_btn_stoke_up    = 0x7f090025;
    public static final int c_properity_btn_textcolor_unselect = 0x7f090026;
    public static final int c_fl_recomment_other        = 0x7f09001b;
    public static final int c_personal_bg               = 0x7f090022;
    public static final int c_scan_dialog_bg            = 0x7f09002a;
    public static final int c_scan_dialog_header        = 0x7f09002b;
    public static final int c_scan_dialog_other_bg      = 0x7f09002c;
    public static final int c_scan_dialog_text          = 0x7f09002d;
    
    /**
     * textview_red_crimson (0x95) and tab_txtcolor (0x94) also fall in the second run, after the
     * selector_ and switch_thumb_material_ entries.
     */
    public static final int textview_red_crimson        = 0x7f090095;
    
    public static final int tab_txtcolor                = 0x7f090094;
    public static final int wtm_title                   = 0x7f090084;

    /**
     * switch_thumb_material_dark and switch_thumb_material_light (0x92, 0x93) are in the second
     * run. switch_thumb_disabled_ and switch_thumb_normal_ further down (0x71 to 0x74) are in the
     * first.
     */
    public static final int switch_thumb_material_dark  = 0x7f090092;
    public static final int switch_thumb_material_light = 0x7f090093;
    public static final int search_color                = 0x7f090066;
    public static final int home_search_color           = 0x7f090048;
    public static final int home_tv_color               = 0x7f090049;
    public static final int personal_color              = 0x7f090054;
    public static final int personal_order_color        = 0x7f090055;
    public static final int province_line_border        = 0x7f090061;
    public static final int indicator_gray_notcurrent 	= 0x7f09004a;
    public static final int indicator_shadow_blue_current = 0x7f09004b;
    public static final int green_color                 = 0x7f090043;
    public static final int red_color                   = 0x7f090062;
    public static final int pink_color                  = 0x7f090056;
    public static final int orange_color                = 0x7f090053;
    public static final int redorange_color             = 0x7f090063;
    public static final int gray_color                  = 0x7f090042;
    public static final int dark_gray_color             = 0x7f090033;
    public static final int dark_green_color            = 0x7f090034;
    public static final int dark_color                  = 0x7f090032;
    public static final int popup_left_bg               = 0x7f090057;
    public static final int popup_right_bg              = 0x7f090058;
    public static final int shape_balance               = 0x7f09006b;
    public static final int shape_balance_press         = 0x7f09006c;
    public static final int bg_color                    = 0x7f09000a;
    public static final int white_color                 = 0x7f090083;
    public static final int umeng_fb_audo_dialog_bg     = 0x7f090075;
    public static final int umeng_fb_gray               = 0x7f090076;
    public static final int umeng_fb_lightblue          = 0x7f090077;
    public static final int umeng_fb_line               = 0x7f090078;
    public static final int umeng_fb_secondary_text_light= 0x7f090079;
    public static final int umeng_fb_white              = 0x7f09007a;
    public static final int vpi__bright_foreground_disabled_holo_light = 0x7f09007e;
    public static final int vpi__bright_foreground_holo_dark = 0x7f09007f;
    public static final int vpi__bright_foreground_holo_light = 0x7f090080;
    /**
     * vpi__dark_theme and vpi__light_theme (0x96, 0x97) end the second run, while the other vpi__
     * entries sit at 0x7b to 0x82 in the first.
     */
    public static final int vpi__dark_theme             = 0x7f090096;
    public static final int vpi__light_theme            = 0x7f090097;

    public static final int background_material_light       = 0x7f090009;
    public static final int sliding_menu_background         = 0x7f09006d;
    public static final int sliding_menu_body_background    = 0x7f09006e;
    public static final int sliding_menu_item_down          = 0x7f09006f;
    public static final int sliding_menu_item_release       = 0x7f090070;

    public static final int default_circle_indicator_fill_color         = 0x7f090035;
    public static final int default_circle_indicator_page_color         = 0x7f090036;
    public static final int default_circle_indicator_stroke_color       = 0x7f090037;
    public static final int default_line_indicator_selected_color       = 0x7f090038;
    public static final int default_line_indicator_unselected_color     = 0x7f090039;
    public static final int default_title_indicator_footer_color        = 0x7f09003a;
    public static final int default_title_indicator_selected_color      = 0x7f09003b;
    public static final int default_title_indicator_text_color          = 0x7f09003c;
    public static final int default_underline_indicator_selected_color  = 0x7f09003d;

    /**
     * The abc_ names are split across both runs. abc_input_method_navigation_guard and
     * abc_search_url_text_normal, _pressed and _selected hold 0x00 to 0x03, and the rest take 0x85
     * to 0x8d. abc_search_url_text (0x8b) and abc_search_url_text_pressed (0x02) are separate
     * resources.
     */
    public static final int abc_background_cache_hint_selector_material_dark= 0x7f090085;
    public static final int abc_background_cache_hint_selector_material_light= 0x7f090086;
    /**
     * An entry index of 0x0000 is valid here. Only a whole ID of 0 means no resource, and the 0x7f
     * and 0x09 fields keep this one far from that.
     */
    public static final int abc_input_method_navigation_guard               = 0x7f090000;
    public static final int abc_primary_text_disable_only_material_dark     = 0x7f090087;
    public static final int abc_primary_text_disable_only_material_light    = 0x7f090088;
    public static final int abc_primary_text_material_dark                  = 0x7f090089;
    public static final int abc_primary_text_material_light                 = 0x7f09008a;
    public static final int abc_search_url_text                             = 0x7f09008b;
    public static final int abc_search_url_text_normal                      = 0x7f090001;
    public static final int abc_search_url_text_pressed                     = 0x7f090002;
    public static final int abc_search_url_text_selected                    = 0x7f090003;
    public static final int abc_secondary_text_material_dark                = 0x7f09008c;
    public static final int abc_secondary_text_material_light               = 0x7f09008d;
    public static final int accent_material_dark                            = 0x7f090004;
    public static final int accent_material_light                           = 0x7f090005;
    public static final int background_floating_material_dark               = 0x7f090006;
    public static final int background_floating_material_light              = 0x7f090007;
    public static final int background_material_dark                        = 0x7f090008;
    public static final int black                                           = 0x7f09000b;
    public static final int bright_foreground_disabled_material_dark        = 0x7f09000c;
    public static final int bright_foreground_disabled_material_light       = 0x7f09000d;
    public static final int bright_foreground_inverse_material_dark         = 0x7f09000e;
    public static final int bright_foreground_inverse_material_light        = 0x7f09000f;
    public static final int bright_foreground_material_dark                 = 0x7f090010;
    public static final int bright_foreground_material_light                = 0x7f090011;
    public static final int button_material_dark                            = 0x7f090012;
    public static final int button_material_light                           = 0x7f090013;
    public static final int dim_foreground_disabled_material_dark           = 0x7f09003e;
    public static final int dim_foreground_disabled_material_light          = 0x7f09003f;
    public static final int dim_foreground_material_dark                    = 0x7f090040;
    public static final int dim_foreground_material_light                   = 0x7f090041;
    public static final int highlighted_text_material_dark                  = 0x7f090044;
    public static final int highlighted_text_material_light                 = 0x7f090045;
    public static final int hint_foreground_material_dark                   = 0x7f090046;
    public static final int hint_foreground_material_light                  = 0x7f090047;
    public static final int link_text_material_dark                         = 0x7f09004c;
    public static final int link_text_material_light                        = 0x7f09004d;
    public static final int material_blue_grey_800                          = 0x7f09004e;
    public static final int material_blue_grey_900                          = 0x7f09004f;
    public static final int material_blue_grey_950                          = 0x7f090050;
    public static final int material_deep_teal_200                          = 0x7f090051;
    public static final int material_deep_teal_500                          = 0x7f090052;
    public static final int primary_dark_material_dark                      = 0x7f090059;
    public static final int primary_dark_material_light                     = 0x7f09005a;
    public static final int primary_material_dark                           = 0x7f09005b;
    public static final int primary_material_light                          = 0x7f09005c;
    public static final int primary_text_default_material_dark              = 0x7f09005d;
    public static final int primary_text_default_material_light             = 0x7f09005e;
    public static final int primary_text_disabled_material_dark             = 0x7f09005f;
    public static final int primary_text_disabled_material_light            = 0x7f090060;
    public static final int ripple_material_dark                            = 0x7f090064;
    public static final int ripple_material_light                           = 0x7f090065;
    public static final int secondary_text_default_material_dark            = 0x7f090067;
    public static final int secondary_text_default_material_light           = 0x7f090068;
    public static final int secondary_text_disabled_material_dark           = 0x7f090069;
    public static final int secondary_text_disabled_material_light          = 0x7f09006a;
    public static final int switch_thumb_disabled_material_dark             = 0x7f090071;
    public static final int switch_thumb_disabled_material_light            = 0x7f090072;
    public static final int switch_thumb_normal_material_dark               = 0x7f090073;
    public static final int switch_thumb_normal_material_light              = 0x7f090074;
    public static final int vpi__background_holo_dark                       = 0x7f09007b;
    public static final int vpi__background_holo_light                       = 0x7f09007c;
    public static final int vpi__bright_foreground_disabled_holo_dark       = 0x7f09007d;
    public static final int vpi__bright_foreground_inverse_holo_dark        = 0x7f090081;
    public static final int vpi__bright_foreground_inverse_holo_light       = 0x7f090082;
}
