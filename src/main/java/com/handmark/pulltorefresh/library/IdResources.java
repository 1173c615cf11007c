/*
 * Lists view id resource ids as fixed int literals sharing the 0x7F0B upper half, usable with view
 * lookups such as findViewById. Each matches only while it equals the app's compiled id. Unlike
 * most of the other resource classes, entries are not in ascending order, and some names reappear
 * in other classes with different values.
 */
package com.handmark.pulltorefresh.library;

/**
 * View id resource ids.
 */
public final class IdResources {

	/**
	 * Declaration order does not follow value order: action_bar is 0x7F0B0059, yet the next entry,
	 * action_bar_activity_content, is 0x7F0B0000. When checking for a duplicate value, search the
	 * whole class rather than looking at neighbours.
	 */
	public static final int action_bar = 0x7F0B0059;

	public static final int action_bar_activity_content = 0x7F0B0000;

	public static final int action_bar_spinner = 0x7F0B0001;

	public static final int action_menu_divider = 0x7F0B0002;

	public static final int action_menu_presenter = 0x7F0B0003;

	public static final int action_bar_root = 0x7F0B0054;

	public static final int action_mode_bar_stub = 0x7F0B0055;

	public static final int action_mode_bar = 0x7F0B0056;

	public static final int action_bar_container = 0x7F0B0058;

	public static final int decor_content_parent = 0x7F0B0057;

	/**
	 * edit_query, at 0x7F0B005B, falls numerically between action_context_bar (0x7F0B005A) and
	 * search_bar (0x7F0B005C), even though it is declared after search_bar.
	 */
	public static final int action_context_bar = 0x7F0B005A;

	public static final int search_bar = 0x7F0B005C;

	public static final int edit_query = 0x7F0B005B;

	public static final int search_badge = 0x7F0B005D;

	public static final int search_button = 0x7F0B005E;

	public static final int search_edit_frame = 0x7F0B005F;

	public static final int search_mag_icon = 0x7F0B0060;

	public static final int search_plate = 0x7F0B0061;

	public static final int search_src_text = 0x7F0B0062;

	/**
	 * search_close_btn is 0x7F0B0063 and search_go_btn is 0x7F0B0065. The value between them,
	 * 0x7F0B0064, belongs to submit_area, declared near the end of the class.
	 */
	public static final int search_close_btn = 0x7F0B0063;

	public static final int search_go_btn = 0x7F0B0065;

	public static final int search_voice_btn = 0x7F0B0066;

	public static final int activity_chooser_view_content = 0x7F0B003F;

	public static final int default_activity_button = 0x7F0B0042;

	public static final int image = 0x7F0B0041;

	public static final int expand_activities_button = 0x7F0B0040;

	public static final int action_mode_close_button = 0x7F0B003E;

	public static final int list_item = 0x7F0B0043;

	public static final int title = 0x7F0B0045;

	public static final int icon = 0x7F0B0044;

	public static final int checkbox = 0x7F0B0051;

	public static final int radio = 0x7F0B0053;

	public static final int expanded_menu = 0x7F0B0050;

	public static final int shortcut = 0x7F0B0052;

	public static final int action_bar_title = 0x7F0B003C;

	public static final int action_bar_subtitle = 0x7F0B003D;

	public static final int split_action_bar = 0x7F0B000C;

	public static final int up = 0x7F0B000D;

	public static final int never = 0x7F0B0020;

	public static final int always = 0x7F0B001D;

	public static final int collapseActionView = 0x7F0B001E;

	public static final int disabled = 0x7F0B0023;

	public static final int useLogo = 0x7F0B0019;

	public static final int showHome = 0x7F0B0017;

	public static final int homeAsUp = 0x7F0B0014;

	public static final int disableHome = 0x7F0B0013;

	public static final int showTitle = 0x7F0B0018;

	public static final int showCustom = 0x7F0B0016;

	public static final int normal = 0x7F0B0011;

	public static final int scrollview = 0x7F0B000B;

	/**
	 * tv_not, tv_pull, iv_pull and frameLayout sit in the 0x7F0B02B6 to 0x7F0B02B9 range, far
	 * above their neighbours. tv_pull (0x7F0B02B6) is numerically before tv_not (0x7F0B02B7).
	 */
	public static final int tv_not = 0x7F0B02B7;

	public static final int listMode = 0x7F0B0010;

	public static final int tv_pull = 0x7F0B02B6;

	public static final int iv_pull = 0x7F0B02B8;

	public static final int gridview = 0x7F0B0006;

	public static final int frameLayout = 0x7F0B02B9;

	public static final int webview = 0x7F0B000F;

	public static final int dropdown = 0x7F0B002D;

	public static final int wrap_content = 0x7F0B002E;

	public static final int both = 0x7F0B0022;

	public static final int tabMode = 0x7F0B0012;

	public static final int viewpager = 0x7F0B000E;

	public static final int location_view = 0x7F0B02BA;

	public static final int middle_view = 0x7F0B02BB;

	/**
	 * pull_to_refresh_image, pull_to_refresh_progress and fl_inner take 0x7F0B02B3 to 0x7F0B02B5.
	 * pull_to_refresh_text and pull_to_refresh_sub_text sit at 0x7F0B02BC and 0x7F0B02BD, after
	 * location_view and middle_view.
	 */
	public static final int pull_to_refresh_image = 0x7F0B02B4;

	public static final int pull_to_refresh_progress = 0x7F0B02B5;

	public static final int pull_to_refresh_text = 0x7F0B02BC;

	public static final int pull_to_refresh_sub_text = 0x7F0B02BD;

	public static final int fl_inner = 0x7F0B02B3;

	public static final int flip = 0x7F0B0029;

	/**
	 * This rotate (0x7F0B002B) is a different constant from AnimResources.rotate (0x7F05000F).
	 * Static imports of both would clash, and using one where the other is expected looks up the
	 * wrong resource or none.
	 */
	public static final int rotate = 0x7F0B002B;

	public static final int flow = 0x7F0B002A;

	public static final int dialog = 0x7F0B002C;

	public static final int end = 0x7F0B001B;

	public static final int beginning = 0x7F0B001A;

	public static final int middle = 0x7F0B001C;

	/**
	 * manualOnly and the four pull entries take five consecutive ids, 0x7F0B0024 to 0x7F0B0028, in
	 * the same order as their names sort alphabetically.
	 */
	public static final int manualOnly = 0x7F0B0024;

	public static final int pullDownFromTop = 0x7F0B0025;

	public static final int pullFromEnd = 0x7F0B0026;

	public static final int pullFromStart = 0x7F0B0027;

	public static final int pullUpFromBottom = 0x7F0B0028;

	/**
	 * action_settings here is 0x7F0B0345, the largest value in the class. It is a separate
	 * constant from StringResources.action_settings (0x7F0D002A).
	 */
	public static final int action_settings = 0x7F0B0345;

	public static final int home = 0x7F0B0007;

	public static final int ifRoom = 0x7F0B001F;

	public static final int none = 0x7F0B0015;

	public static final int progress_circular = 0x7F0B0009;

	public static final int progress_horizontal = 0x7F0B000A;

	public static final int submit_area = 0x7F0B0064;

	public static final int withText = 0x7F0B0021;

}
