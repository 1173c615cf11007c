/*
 * Lists drawable resource ids as fixed int literals sharing the 0x7F02 upper half. Each resolves
 * only while it equals the id in the app's compiled resource table, and callers inline the values
 * at compile time.
 */
package com.handmark.pulltorefresh.library;

/**
 * Drawable resource ids.
 */
public final class DrawableResources {

	/**
	 * abc_btn_check_material and its two _to_on_mtrl_ entries take the consecutive ids 0x7F020002
	 * to 0x7F020004. The radio trio repeats the pattern at 0x7F020006 to 0x7F020008.
	 */
	public static final int abc_btn_check_material = 0x7F020002;

	public static final int abc_btn_check_to_on_mtrl_000 = 0x7F020003;

	public static final int abc_btn_check_to_on_mtrl_015 = 0x7F020004;

	public static final int abc_btn_radio_material = 0x7F020006;

	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7F020007;

	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7F020008;

	/**
	 * The two abc_btn_switch_to_on_mtrl_ ids are adjacent, 0x7F02000B and 0x7F02000C; 0x7F020009
	 * and 0x7F02000A are skipped before them.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7F02000B;

	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7F02000C;

	public static final int abc_cab_background_internal_bg = 0x7F02000D;

	public static final int abc_cab_background_top_material = 0x7F02000E;

	public static final int abc_cab_background_top_mtrl_alpha = 0x7F02000F;

	public static final int abc_edit_text_material = 0x7F020012;

	public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7F020013;

	public static final int abc_ic_clear_mtrl_alpha = 0x7F020014;

	public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7F020015;

	public static final int abc_ic_go_search_api_mtrl_alpha = 0x7F020016;

	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7F020017;

	public static final int abc_ic_menu_cut_mtrl_alpha = 0x7F020018;

	public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7F020019;

	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7F02001A;

	public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7F02001B;

	public static final int abc_ic_menu_share_mtrl_alpha = 0x7F02001C;

	public static final int abc_ic_search_api_mtrl_alpha = 0x7F02001D;

	public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7F02001E;

	/**
	 * Each holo_dark/holo_light pair below takes two consecutive ids with dark first, for example
	 * abc_list_pressed_holo_dark 0x7F020024 and abc_list_pressed_holo_light 0x7F020025.
	 */
	public static final int abc_item_background_holo_dark = 0x7F02001F;

	public static final int abc_item_background_holo_light = 0x7F020020;

	public static final int abc_list_divider_mtrl_alpha = 0x7F020021;

	public static final int abc_list_focused_holo = 0x7F020022;

	public static final int abc_list_longpressed_holo = 0x7F020023;

	public static final int abc_list_pressed_holo_dark = 0x7F020024;

	public static final int abc_list_pressed_holo_light = 0x7F020025;

	public static final int abc_list_selector_background_transition_holo_dark = 0x7F020026;

	public static final int abc_list_selector_background_transition_holo_light = 0x7F020027;

	public static final int abc_list_selector_disabled_holo_dark = 0x7F020028;

	public static final int abc_list_selector_disabled_holo_light = 0x7F020029;

	public static final int abc_list_selector_holo_dark = 0x7F02002A;

	public static final int abc_list_selector_holo_light = 0x7F02002B;

	public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7F02002C;

	public static final int abc_popup_background_mtrl_mult = 0x7F02002D;

	public static final int abc_spinner_mtrl_am_alpha = 0x7F02002F;

	public static final int abc_switch_thumb_material = 0x7F020031;

	public static final int abc_switch_track_mtrl_alpha = 0x7F020032;

	public static final int abc_tab_indicator_material = 0x7F020033;

	public static final int abc_tab_indicator_mtrl_alpha = 0x7F020034;

	public static final int abc_textfield_activated_mtrl_alpha = 0x7F020036;

	public static final int abc_textfield_default_mtrl_alpha = 0x7F020037;

	public static final int abc_textfield_search_activated_mtrl_alpha = 0x7F020038;

	public static final int abc_textfield_search_default_mtrl_alpha = 0x7F020039;

	public static final int abc_textfield_search_material = 0x7F02003A;

	/**
	 * default_ptr_flip and default_ptr_rotate are adjacent ids, 0x7F020049 and 0x7F02004A.
	 */
	public static final int default_ptr_flip = 0x7F020049;

	public static final int default_ptr_rotate = 0x7F02004A;

	/**
	 * flow_1 to flow_9 are consecutive, 0x7F02004B to 0x7F020053, so flow_1 + (n - 1) equals
	 * flow_n for n from 1 to 9. For example, flow_1 + 4 = 0x7F02004F = flow_5. This holds only
	 * while the literals stay in that order.
	 */
	public static final int flow_1 = 0x7F02004B;

	public static final int flow_2 = 0x7F02004C;

	public static final int flow_3 = 0x7F02004D;

	public static final int flow_4 = 0x7F02004E;

	public static final int flow_5 = 0x7F02004F;

	public static final int flow_6 = 0x7F020050;

	public static final int flow_7 = 0x7F020051;

	public static final int flow_8 = 0x7F020052;

	public static final int flow_9 = 0x7F020053;

	/**
	 * indicator_arrow, indicator_bg_bottom and indicator_bg_top run from 0x7F02005E to 0x7F020060.
	 */
	public static final int indicator_arrow = 0x7F02005E;

	public static final int indicator_bg_bottom = 0x7F02005F;

	public static final int indicator_bg_top = 0x7F020060;

	/**
	 * load8, test_flow and xin1 sit far apart at 0x7F020063, 0x7F0200B4 and 0x7F0200E6, so the
	 * tail of the list is sparse.
	 */
	public static final int load8 = 0x7F020063;

	public static final int test_flow = 0x7F0200B4;

	public static final int xin1 = 0x7F0200E6;

}
