/*
 * Lists layout resource ids as fixed int literals sharing the 0x7F04 upper half, for inflating
 * layouts through the resource APIs. Each resolves only while it equals the app's compiled id, and
 * callers inline the values at compile time.
 */
package com.handmark.pulltorefresh.library;

/**
 * Layout resource ids.
 */
public final class LayoutResources
{

	/**
	 * The abc_ entries ascend from 0x7F040000 but skip 0x7F040009, 0x7F04000A and 0x7F040017.
	 */
	public static final int abc_action_bar_title_item = 0x7F040000;

	public static final int abc_action_bar_up_container = 0x7F040001;

	public static final int abc_action_bar_view_list_nav_layout = 0x7F040002;

	public static final int abc_action_menu_item_layout = 0x7F040003;

	public static final int abc_action_menu_layout = 0x7F040004;

	public static final int abc_action_mode_bar = 0x7F040005;

	public static final int abc_action_mode_close_item_material = 0x7F040006;

	public static final int abc_activity_chooser_view = 0x7F040007;

	public static final int abc_activity_chooser_view_list_item = 0x7F040008;

	public static final int abc_expanded_menu_layout = 0x7F04000B;

	public static final int abc_list_menu_item_checkbox = 0x7F04000C;

	public static final int abc_list_menu_item_icon = 0x7F04000D;

	public static final int abc_list_menu_item_layout = 0x7F04000E;

	public static final int abc_list_menu_item_radio = 0x7F04000F;

	public static final int abc_popup_menu_item_layout = 0x7F040010;

	public static final int abc_screen_content_include = 0x7F040011;

	public static final int abc_screen_simple = 0x7F040012;

	public static final int abc_screen_simple_overlay_action_mode = 0x7F040013;

	public static final int abc_screen_toolbar = 0x7F040014;

	public static final int abc_search_dropdown_item_icons_2line = 0x7F040015;

	public static final int abc_search_view = 0x7F040016;

	public static final int abc_simple_dropdown_hint = 0x7F040018;

	public static final int support_simple_spinner_dropdown_item = 0x7F040092;

	/**
	 * Declaration order differs from value order here: pull_to_refresh_header_horizontal_1 is
	 * 0x7F040080, one above pull_to_refresh_header_horizontal at 0x7F04007F.
	 * pull_to_refresh_header_vertical follows at 0x7F040081.
	 */
	public static final int pull_to_refresh_header_horizontal_1 = 0x7F040080;

	public static final int pull_to_refresh_header_horizontal = 0x7F04007F;

	public static final int pull_to_refresh_header_vertical = 0x7F040081;
}
