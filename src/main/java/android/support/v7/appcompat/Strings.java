/*
 * Gives each string resource name a fixed int ID; most are compile-time constants, while three
 * blank finals get their values in the static initializer when the class initializes.
 */
package android.support.v7.appcompat;

/**
 * String IDs run consecutively from 2131558424 to 2131558440, one per field in name order.
 */
public final class Strings {
    public static final int abc_action_bar_home_description = 2131558424;
    public static final int abc_action_bar_home_description_format = 2131558425;
    public static final int abc_action_bar_home_subtitle_description_format = 2131558426;
    /**
     * Blank final set in the static block to 2131558427, the slot between the home subtitle format
     * and the overflow description.
     */
    public static final int abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = 2131558428;
    public static final int abc_action_mode_done = 2131558429;
    /**
     * This and the next field are blank finals taking 2131558430 and 2131558431, right after the
     * done label's 2131558429.
     */
    public static final int abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application;
    public static final int abc_search_hint = 2131558432;
    public static final int abc_searchview_description_clear = 2131558433;
    public static final int abc_searchview_description_query = 2131558434;
    public static final int abc_searchview_description_search = 2131558435;
    public static final int abc_searchview_description_submit = 2131558436;
    public static final int abc_searchview_description_voice = 2131558437;
    public static final int abc_shareactionprovider_share_with = 2131558438;
    public static final int abc_shareactionprovider_share_with_application = 2131558439;
    /**
     * Last ID: 2131558424 plus 16 gives 2131558440, matching the 17 fields.
     */
    public static final int abc_toolbar_collapse_description = 2131558440;

    static {
        // These three fill the gaps at 2131558427, 2131558430 and 2131558431; being assigned here,
        // callers read them at run time instead of inlining them.
        abc_action_bar_up_description = 2131558427;
        abc_activity_chooser_view_see_all = 2131558430;
        abc_activitychooserview_choose_application = 2131558431;
    }
}
