package com.handmark.pulltorefresh.library;

/**
 * String resource ids.
 */
public final class StringResources
{

	/**
	 * String ids are inlined into callers at compile time, so a changed value needs a rebuild of
	 * all users.
	 */
	public static final int abc_action_bar_home_description = 0x7F0D0018;

	public static final int abc_action_bar_home_description_format = 0x7F0D0019;

	public static final int abc_action_bar_home_subtitle_description_format = 0x7F0D001A;

	public static final int abc_action_bar_up_description = 0x7F0D001B;

	public static final int abc_action_menu_overflow_description = 0x7F0D001C;

	public static final int abc_action_mode_done = 0x7F0D001D;

	public static final int abc_activity_chooser_view_see_all = 0x7F0D001E;

	public static final int abc_activitychooserview_choose_application = 0x7F0D001F;

	public static final int abc_searchview_description_clear = 0x7F0D0021;

	public static final int abc_searchview_description_query = 0x7F0D0022;

	public static final int abc_searchview_description_search = 0x7F0D0023;

	public static final int abc_searchview_description_submit = 0x7F0D0024;

	public static final int abc_searchview_description_voice = 0x7F0D0025;

	public static final int abc_shareactionprovider_share_with = 0x7F0D0026;

	public static final int abc_shareactionprovider_share_with_application = 0x7F0D0027;

	public static final int abc_toolbar_collapse_description = 0x7F0D0028;

	public static final int action_settings = 0x7F0D002A;

	public static final int hello_world = 0x7F0D003B;

	/**
	 * Top and bottom edges use separate strings, giving one id per edge for each of the pull,
	 * release and refreshing states.
	 */
	public static final int pull_to_refresh_from_bottom_pull_label = 0x7F0D0058;

	public static final int pull_to_refresh_pull_label = 0x7F0D005B;

	public static final int pull_to_refresh_from_bottom_release_label = 0x7F0D005A;

	public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7F0D0059;

	public static final int pull_to_refresh_refreshing_label = 0x7F0D005C;

	public static final int pull_to_refresh_release_label = 0x7F0D005D;
}
