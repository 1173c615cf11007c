/*
 * Lists dimension resource ids as fixed int literals, all sharing the 0x7F0A upper half. Each one
 * resolves only while it equals the id that the app's compiled resource table gives that
 * dimension. A Resources lookup such as getDimensionPixelSize throws Resources.NotFoundException
 * for an id the table lacks. Being compile-time constants, the values are inlined into callers,
 * which must be recompiled after any change.
 */
package com.handmark.pulltorefresh.library;

/**
 * Dimension resource ids.
 */
public final class DimenResources
{

	/**
	 * The abc_ entries ascend with gaps, for example 0x7F0A0003 then 0x7F0A0007, so a missing
	 * number does not mean the ones around it need renumbering.
	 */
	public static final int abc_action_bar_default_height_material = 0x7F0A0001;

	public static final int abc_action_bar_default_padding_material = 0x7F0A0002;

	public static final int abc_action_bar_icon_vertical_padding_material = 0x7F0A0003;

	public static final int abc_action_bar_progress_bar_size = 0x7F0A0007;

	public static final int abc_action_bar_stacked_max_height = 0x7F0A0008;

	public static final int abc_action_bar_stacked_tab_max_width = 0x7F0A0009;

	public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7F0A000A;

	public static final int abc_action_bar_subtitle_top_margin_material = 0x7F0A000B;

	public static final int abc_action_button_min_height_material = 0x7F0A000C;

	public static final int abc_action_button_min_width_material = 0x7F0A000D;

	public static final int abc_action_button_min_width_overflow_material = 0x7F0A000E;

	public static final int abc_config_prefDialogWidth = 0x7F0A0014;

	public static final int abc_control_inset_material = 0x7F0A0016;

	public static final int abc_control_padding_material = 0x7F0A0017;

	public static final int abc_dropdownitem_icon_width = 0x7F0A001F;

	public static final int abc_dropdownitem_text_padding_left = 0x7F0A0020;

	public static final int abc_dropdownitem_text_padding_right = 0x7F0A0021;

	public static final int abc_panel_menu_list_width = 0x7F0A0027;

	public static final int abc_search_view_preferred_width = 0x7F0A0028;

	public static final int abc_search_view_text_min_width = 0x7F0A0029;

	/**
	 * abc_text_size_body_1_material through abc_text_size_title_material_toolbar form one unbroken
	 * run from 0x7F0A002B to 0x7F0A003B, seventeen values; nothing in this class relies on that
	 * contiguity.
	 */
	public static final int abc_text_size_body_1_material = 0x7F0A002B;

	public static final int abc_text_size_body_2_material = 0x7F0A002C;

	public static final int abc_text_size_button_material = 0x7F0A002D;

	public static final int abc_text_size_caption_material = 0x7F0A002E;

	public static final int abc_text_size_display_1_material = 0x7F0A002F;

	public static final int abc_text_size_display_2_material = 0x7F0A0030;

	public static final int abc_text_size_display_3_material = 0x7F0A0031;

	public static final int abc_text_size_display_4_material = 0x7F0A0032;

	public static final int abc_text_size_headline_material = 0x7F0A0033;

	public static final int abc_text_size_large_material = 0x7F0A0034;

	public static final int abc_text_size_medium_material = 0x7F0A0035;

	public static final int abc_text_size_menu_material = 0x7F0A0036;

	public static final int abc_text_size_small_material = 0x7F0A0037;

	public static final int abc_text_size_subhead_material = 0x7F0A0038;

	public static final int abc_text_size_subtitle_material_toolbar = 0x7F0A0039;

	public static final int abc_text_size_title_material = 0x7F0A003A;

	public static final int abc_text_size_title_material_toolbar = 0x7F0A003B;

	public static final int activity_horizontal_margin = 0x7F0A003C;

	public static final int activity_vertical_margin = 0x7F0A003D;

	/**
	 * d_text_size breaks the run: it jumps from 0x7F0A003D to 0x7F0A0057, so entries here are not
	 * densely packed.
	 */
	public static final int d_text_size = 0x7F0A0057;

	public static final int dialog_fixed_height_major = 0x7F0A0065;

	public static final int dialog_fixed_height_minor = 0x7F0A0066;

	public static final int dialog_fixed_width_major = 0x7F0A0067;

	public static final int dialog_fixed_width_minor = 0x7F0A0068;

	public static final int disabled_alpha_material_dark = 0x7F0A0069;

	public static final int disabled_alpha_material_light = 0x7F0A006A;

	/**
	 * The header_footer_ and indicator_ entries close the list with five consecutive values,
	 * 0x7F0A006B to 0x7F0A006F.
	 */
	public static final int header_footer_left_right_padding = 0x7F0A006B;

	public static final int header_footer_top_bottom_padding = 0x7F0A006C;

	public static final int indicator_corner_radius = 0x7F0A006D;

	public static final int indicator_internal_padding = 0x7F0A006E;

	public static final int indicator_right_padding = 0x7F0A006F;

}
