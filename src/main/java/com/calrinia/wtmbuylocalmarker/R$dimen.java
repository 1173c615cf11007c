package com.calrinia.wtmbuylocalmarker;

/** Dimension resource IDs. */
public final class R$dimen {
	
    /**
     * These IDs use the same layout as the colour IDs but with type 0x0a, so 0x7f0a0049 is entry
     * 0x49 = 73 of the dimension type. A colour ID and a dimen ID with the same entry index never
     * collide, and the same inlining of static final constants applies.
     */
    public static final int d_fl_evaluate_anonymous_height 	= 0x7f0a0049;
    public static final int d_fl_recomment_box_height   = 0x7f0a004a;
    public static final int d_fl_recomment_box_width   	= 0x7f0a004b;
    public static final int d_fl_recomment_image_height = 0x7f0a004c;
    public static final int d_fl_recomment_image_width  = 0x7f0a004d;
    public static final int d_fl_recomment_ratingbar_marginleft = 0x7f0a004e;
    public static final int d_fl_recomment_textsize_recomment	= 0x7f0a004f;
    public static final int d_fl_recomment_textsize_youinput	= 0x7f0a0050;
    /**
     * These numbers are IDs, not sizes. d_common_10dp is 0x7f0a0046 and d_1dp is 0x7f0a0045; the
     * actual dimension is read from the resource table at run time and converted to pixels then.
     */
    public static final int d_common_10dp      	= 0x7f0a0046;
    public static final int d_common_20dp      	= 0x7f0a0047;
    public static final int d_properies_textsize = 0x7f0a0054;
    public static final int d_text_size         = 0x7f0a0057;
    /**
     * In name order, d_15dp (0x43) and d_18dp (0x44) come before d_1dp (0x45), because '5' and '8'
     * sort before 'd'. That is why the numbering here is gap-free but shuffled against the
     * declarations.
     */
    public static final int d_18dp 				= 0x7f0a0044;
    public static final int d_15dp 				= 0x7f0a0043;
    public static final int d_share_logo_textsize = 0x7f0a0055;
    public static final int d_share_logo_width  = 0x7f0a0056;
    public static final int d_1dp 				= 0x7f0a0045;
    public static final int d_edittext_height 	= 0x7f0a0048;
    public static final int d_home_head_layout_height 	= 0x7f0a0051;
    public static final int d_personal_item_height 	= 0x7f0a0053;
    public static final int d_home_order_layout_height = 0x7f0a0052;
    /**
     * activity_horizontal_margin starts at 0x3c, right after the last abc_ entry at 0x3b.
     * activity_vertical_margin is 0x3d, and the bottom_tab_ entries continue at 0x3e to 0x42 in
     * name order, not in the order declared.
     */
    public static final int activity_horizontal_margin           			= 0x7f0a003c;
    public static final int activity_vertical_margin               		= 0x7f0a003d;
    public static final int bottom_tab_layout_marginTop           		= 0x7f0a003f;
    public static final int bottom_tab_font_size           				= 0x7f0a003e;
    public static final int bottom_tab_padding_drawable           		= 0x7f0a0040;
    public static final int bottom_tab_padding_up           			= 0x7f0a0042;
    public static final int bottom_tab_padding_left           			= 0x7f0a0041;
    public static final int abc_action_bar_content_inset_material 		= 0x7f0a0000;
    public static final int abc_action_bar_default_height_material 		= 0x7f0a0001;
    public static final int abc_action_bar_default_padding_material 	= 0x7f0a0002;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0a0003;
    public static final int abc_action_bar_navigation_padding_start_material = 0x7f0a0004;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f0a0005;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f0a0006;
    public static final int abc_action_bar_progress_bar_size			= 0x7f0a0007;
    public static final int abc_action_bar_stacked_max_height        	= 0x7f0a0008;
    public static final int abc_action_bar_stacked_tab_max_width		= 0x7f0a0009;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0a000a;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0a000b;
    public static final int abc_action_button_min_height_material      	= 0x7f0a000c;
    public static final int abc_action_button_min_width_material      	= 0x7f0a000d;
    public static final int abc_action_button_min_width_overflow_material = 0x7f0a000e;
    public static final int abc_alert_dialog_button_bar_height       	= 0x7f0a000f;
    public static final int abc_button_inset_horizontal_material     	= 0x7f0a0010;
    public static final int abc_button_inset_vertical_material			= 0x7f0a0011;
    public static final int abc_button_padding_horizontal_material 		= 0x7f0a0012;
    public static final int abc_button_padding_vertical_material 		= 0x7f0a0013;
    public static final int abc_config_prefDialogWidth 					= 0x7f0a0014;
    public static final int abc_control_corner_material 				= 0x7f0a0015;
    public static final int abc_control_inset_material 					= 0x7f0a0016;
    public static final int abc_control_padding_material 				= 0x7f0a0017;
    /**
     * The dialog_fixed_ entries are declared among the abc_ entries but numbered 0x65 to 0x68. In
     * name order that places them between default_title_indicator_top_padding at 0x64 and
     * disabled_alpha_material_dark at 0x69.
     */
    public static final int dialog_fixed_height_major 				= 0x7f0a0065;
    public static final int dialog_fixed_height_minor 				= 0x7f0a0066;
    public static final int dialog_fixed_width_major 				= 0x7f0a0067;
    public static final int dialog_fixed_width_minor 				= 0x7f0a0068;
    public static final int abc_dialog_list_padding_vertical_material 	= 0x7f0a0018;
    public static final int abc_dialog_min_width_major 					= 0x7f0a0019;
    public static final int abc_dialog_min_width_minor 					= 0x7f0a001a;
    public static final int abc_dialog_padding_material 				= 0x7f0a001b;
    public static final int abc_dialog_padding_top_material 			= 0x7f0a001c;
    /**
     * These are separate entries from disabled_alpha_material_dark and
     * disabled_alpha_material_light (0x69, 0x6a) further down. The abc_ prefix gives them their
     * own names and their own indices.
     */
    public static final int abc_disabled_alpha_material_dark 			= 0x7f0a001d;
    public static final int abc_disabled_alpha_material_light 			= 0x7f0a001e;
    public static final int abc_dropdownitem_icon_width 				= 0x7f0a001f;
    public static final int abc_dropdownitem_text_padding_left 			= 0x7f0a0020;
    public static final int abc_dropdownitem_text_padding_right 		= 0x7f0a0021;
    public static final int abc_edit_text_inset_bottom_material 		= 0x7f0a0022;
    public static final int abc_edit_text_inset_horizontal_material 	= 0x7f0a0023;
    public static final int abc_edit_text_inset_top_material 			= 0x7f0a0024;
    public static final int abc_floating_window_z 						= 0x7f0a0025;
    public static final int abc_list_item_padding_horizontal_material 	= 0x7f0a0026;
    public static final int abc_panel_menu_list_width 					= 0x7f0a0027;
    public static final int abc_search_view_preferred_width 			= 0x7f0a0028;
    public static final int abc_search_view_text_min_width 				= 0x7f0a0029;
    public static final int abc_switch_padding 							= 0x7f0a002a;
    public static final int abc_text_size_body_1_material 				= 0x7f0a002b;
    public static final int abc_text_size_body_2_material 				= 0x7f0a002c;
    public static final int abc_text_size_button_material 				= 0x7f0a002d;
    public static final int abc_text_size_caption_material 				= 0x7f0a002e;
    public static final int abc_text_size_display_1_material 			= 0x7f0a002f;
    public static final int abc_text_size_display_2_material 			= 0x7f0a0030;
    public static final int abc_text_size_display_3_material 			= 0x7f0a0031;
    public static final int abc_text_size_display_4_material 			= 0x7f0a0032;
    public static final int abc_text_size_headline_material 			= 0x7f0a0033;
    public static final int abc_text_size_large_material 				= 0x7f0a0034;
    public static final int abc_text_size_medium_material 				= 0x7f0a0035;
    public static final int abc_text_size_menu_material 				= 0x7f0a0036;
    public static final int abc_text_size_small_material 				= 0x7f0a0037;
    public static final int abc_text_size_subhead_material 				= 0x7f0a0038;
    public static final int abc_text_size_subtitle_material_toolbar 	= 0x7f0a0039;
    public static final int abc_text_size_title_material 				= 0x7f0a003a;
    public static final int abc_text_size_title_material_toolbar 		= 0x7f0a003b;
    public static final int default_circle_indicator_radius           	= 0x7f0a0058;
    public static final int default_circle_indicator_stroke_width 		= 0x7f0a0059;
    public static final int default_line_indicator_gap_width          	= 0x7f0a005a;
    public static final int default_line_indicator_line_width 			= 0x7f0a005b;
    public static final int default_line_indicator_stroke_width 		= 0x7f0a005c;
    public static final int default_title_indicator_clip_padding 	 	= 0x7f0a005d;
    public static final int default_title_indicator_footer_indicator_height = 0x7f0a005e;
    public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f0a005f;
    public static final int default_title_indicator_footer_line_height	  = 0x7f0a0060;
    public static final int default_title_indicator_footer_padding	  = 0x7f0a0061;
    public static final int default_title_indicator_text_size	  = 0x7f0a0062;
    public static final int default_title_indicator_title_padding	  = 0x7f0a0063;
    public static final int default_title_indicator_top_padding 	  = 0x7f0a0064;
    public static final int disabled_alpha_material_dark              	= 0x7f0a0069;
    public static final int disabled_alpha_material_light             	= 0x7f0a006a;
    public static final int header_footer_left_right_padding          	= 0x7f0a006b;
    public static final int header_footer_top_bottom_padding          	= 0x7f0a006c;
    public static final int indicator_corner_radius                   	= 0x7f0a006d;
    public static final int indicator_internal_padding                 	= 0x7f0a006e;
    public static final int indicator_right_padding                    	= 0x7f0a006f;
    /**
     * The umeng_fb_ entries hold the highest indices, 0x70 to 0x75. Because indices follow name
     * order, adding a name that sorts earlier moves every later index, and all code using these
     * constants must be rebuilt along with the resource table.
     */
    public static final int umeng_fb_item_content_size                  = 0x7f0a0070;
    public static final int umeng_fb_item_height                        = 0x7f0a0071;
    public static final int umeng_fb_item_line_height                   = 0x7f0a0072;
    public static final int umeng_fb_item_time_size                     = 0x7f0a0073;
    public static final int umeng_fb_record_btn_text_size               = 0x7f0a0074;
    public static final int umeng_fb_spinner_padding_left               = 0x7f0a0075;
}
