/*
 * Holds one int constant per field and has no methods or mutable state. Values rise by one in
 * declaration order from 2130968576 to 2130968600, then resume at 2130968714; about half are set
 * inline and the rest in the static block.
 */
package android.support.v7.appcompat;

public final class Layout {
    /**
     * Blank final: it must be assigned exactly once in the static block, and because that value is
     * not a constant expression, other classes read it at run time.
     */
    public static final int abc_action_bar_title_item;
    /**
     * Initialized with a literal, so this is a compile-time constant that referencing classes copy
     * in; changing it means recompiling them.
     */
    public static final int abc_action_bar_up_container = 2130968577;
    public static final int abc_action_bar_view_list_nav_layout = 2130968578;
    public static final int abc_action_menu_item_layout;
    public static final int abc_action_menu_layout;
    public static final int abc_action_mode_bar = 2130968581;
    public static final int abc_action_mode_close_item_material;
    public static final int abc_activity_chooser_view;
    public static final int abc_activity_chooser_view_list_item;
    public static final int abc_alert_dialog_material = 2130968585;
    public static final int abc_dialog_title_material;
    public static final int abc_expanded_menu_layout;
    public static final int abc_list_menu_item_checkbox;
    public static final int abc_list_menu_item_icon;
    public static final int abc_list_menu_item_layout;
    public static final int abc_list_menu_item_radio;
    public static final int abc_popup_menu_item_layout;
    public static final int abc_screen_content_include = 2130968593;
    public static final int abc_screen_simple;
    public static final int abc_screen_simple_overlay_action_mode;
    public static final int abc_screen_toolbar;
    public static final int abc_search_dropdown_item_icons_2line;
    public static final int abc_search_view;
    public static final int abc_select_dialog_material = 2130968599;
    public static final int abc_simple_dropdown_hint = 2130968600;
    /**
     * The run resumes here at 2130968714 and continues 715, 716, then 722 for the last field.
     */
    public static final int select_dialog_item_material = 2130968714;
    public static final int select_dialog_multichoice_material = 2130968715;
    public static final int select_dialog_singlechoice_material = 2130968716;
    public static final int support_simple_spinner_dropdown_item = 2130968722;

    static {
        // Runs once when the class initializes, filling each blank final, e.g.
        // abc_action_bar_title_item gets 2130968576, one below abc_action_bar_up_container's
        // inline 2130968577.
        abc_action_bar_title_item = 2130968576;
        abc_action_menu_item_layout = 2130968579;
        abc_action_menu_layout = 2130968580;
        abc_action_mode_close_item_material = 2130968582;
        abc_activity_chooser_view = 2130968583;
        abc_activity_chooser_view_list_item = 2130968584;
        abc_dialog_title_material = 2130968586;
        abc_expanded_menu_layout = 2130968587;
        abc_list_menu_item_checkbox = 2130968588;
        abc_list_menu_item_icon = 2130968589;
        abc_list_menu_item_layout = 2130968590;
        abc_list_menu_item_radio = 2130968591;
        abc_popup_menu_item_layout = 2130968592;
        abc_screen_simple = 2130968594;
        abc_screen_simple_overlay_action_mode = 2130968595;
        abc_screen_toolbar = 2130968596;
        abc_search_dropdown_item_icons_2line = 2130968597;
        abc_search_view = 2130968598;
    }
}
