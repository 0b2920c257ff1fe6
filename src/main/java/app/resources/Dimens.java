/*
 * Maps each name to a fixed positive int identifier, one constant per named dimension entry, with
 * no methods, no mutable state and no call order to respect. The values rise strictly from
 * 2131165944 to 2131166415 as the names run in alphabetical order, so every value in this class is
 * distinct. Each field is static final with a literal initializer, which makes it a compile-time
 * constant that javac copies into any class that reads it. Editing a number here therefore leaves
 * already compiled callers holding the old value until they are rebuilt too.
 */
package app.resources;

/**
 * Dimension resource ids.
 */
public final class Dimens{
  /**
   * Consecutive names in this run differ by exactly one, for example 2131165944 here and
   * 2131165945 on the next line. That step holds only within a run, so code must not reach one id
   * from another by arithmetic.
   */
  public static final int abc_action_bar_content_inset_material = 2131165944;
  public static final int abc_action_bar_content_inset_with_nav = 2131165945;
  public static final int abc_action_bar_default_height_material = 2131165946;
  public static final int abc_action_bar_default_padding_end_material = 2131165947;
  public static final int abc_action_bar_default_padding_start_material = 2131165948;
  public static final int abc_action_bar_elevation_material = 2131165949;
  public static final int abc_action_bar_icon_vertical_padding_material = 2131165950;
  public static final int abc_action_bar_overflow_padding_end_material = 2131165951;
  public static final int abc_action_bar_overflow_padding_start_material = 2131165952;
  public static final int abc_action_bar_stacked_max_height = 2131165953;
  public static final int abc_action_bar_stacked_tab_max_width = 2131165954;
  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165955;
  public static final int abc_action_bar_subtitle_top_margin_material = 2131165956;
  public static final int abc_action_button_min_height_material = 2131165957;
  public static final int abc_action_button_min_width_material = 2131165958;
  public static final int abc_action_button_min_width_overflow_material = 2131165959;
  public static final int abc_alert_dialog_button_bar_height = 2131165960;
  public static final int abc_alert_dialog_button_dimen = 2131165961;
  public static final int abc_button_inset_horizontal_material = 2131165962;
  public static final int abc_button_inset_vertical_material = 2131165963;
  public static final int abc_button_padding_horizontal_material = 2131165964;
  public static final int abc_button_padding_vertical_material = 2131165965;
  public static final int abc_cascading_menus_min_smallest_width = 2131165966;
  public static final int abc_config_prefDialogWidth = 2131165967;
  public static final int abc_control_corner_material = 2131165968;
  public static final int abc_control_inset_material = 2131165969;
  public static final int abc_control_padding_material = 2131165970;
  public static final int abc_dialog_corner_radius_material = 2131165971;
  public static final int abc_dialog_fixed_height_major = 2131165972;
  public static final int abc_dialog_fixed_height_minor = 2131165973;
  public static final int abc_dialog_fixed_width_major = 2131165974;
  public static final int abc_dialog_fixed_width_minor = 2131165975;
  public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165976;
  public static final int abc_dialog_list_padding_top_no_title = 2131165977;
  public static final int abc_dialog_min_width_major = 2131165978;
  public static final int abc_dialog_min_width_minor = 2131165979;
  public static final int abc_dialog_padding_material = 2131165980;
  public static final int abc_dialog_padding_top_material = 2131165981;
  public static final int abc_dialog_title_divider_material = 2131165982;
  /**
   * Entries named for an alpha are still plain int identifiers like their neighbours. The fraction
   * or size they point to is not held here, so code must look it up through the identifier rather
   * than read this number as an opacity or a pixel count.
   */
  public static final int abc_disabled_alpha_material_dark = 2131165983;
  public static final int abc_disabled_alpha_material_light = 2131165984;
  public static final int abc_dropdownitem_icon_width = 2131165985;
  public static final int abc_dropdownitem_text_padding_left = 2131165986;
  public static final int abc_dropdownitem_text_padding_right = 2131165987;
  public static final int abc_edit_text_inset_bottom_material = 2131165988;
  public static final int abc_edit_text_inset_horizontal_material = 2131165989;
  public static final int abc_edit_text_inset_top_material = 2131165990;
  public static final int abc_floating_window_z = 2131165991;
  public static final int abc_list_item_height_large_material = 2131165992;
  public static final int abc_list_item_height_material = 2131165993;
  public static final int abc_list_item_height_small_material = 2131165994;
  public static final int abc_list_item_padding_horizontal_material = 2131165995;
  public static final int abc_panel_menu_list_width = 2131165996;
  public static final int abc_progress_bar_height_material = 2131165997;
  public static final int abc_search_view_preferred_height = 2131165998;
  public static final int abc_search_view_preferred_width = 2131165999;
  public static final int abc_seekbar_track_background_height_material = 2131166000;
  public static final int abc_seekbar_track_progress_height_material = 2131166001;
  public static final int abc_select_dialog_padding_start_material = 2131166002;
  public static final int abc_star_big = 2131166003;
  public static final int abc_star_medium = 2131166004;
  public static final int abc_star_small = 2131166005;
  public static final int abc_switch_padding = 2131166006;
  /**
   * These fields are constant expressions, so they can serve as case labels in a switch over an
   * int identifier. Because the values are distinct, no two labels drawn from this class clash.
   */
  public static final int abc_text_size_body_1_material = 2131166007;
  public static final int abc_text_size_body_2_material = 2131166008;
  public static final int abc_text_size_button_material = 2131166009;
  public static final int abc_text_size_caption_material = 2131166010;
  public static final int abc_text_size_display_1_material = 2131166011;
  public static final int abc_text_size_display_2_material = 2131166012;
  public static final int abc_text_size_display_3_material = 2131166013;
  public static final int abc_text_size_display_4_material = 2131166014;
  public static final int abc_text_size_headline_material = 2131166015;
  public static final int abc_text_size_large_material = 2131166016;
  public static final int abc_text_size_medium_material = 2131166017;
  public static final int abc_text_size_menu_header_material = 2131166018;
  public static final int abc_text_size_menu_material = 2131166019;
  public static final int abc_text_size_small_material = 2131166020;
  public static final int abc_text_size_subhead_material = 2131166021;
  public static final int abc_text_size_subtitle_material_toolbar = 2131166022;
  public static final int abc_text_size_title_material = 2131166023;
  public static final int abc_text_size_title_material_toolbar = 2131166024;
  /**
   * The sequence jumps here: the previous entry is 2131166024 and this one is 2131166036, a gap of
   * 12, so neighbours across a prefix boundary are not one apart.
   */
  public static final int compat_button_inset_horizontal_material = 2131166036;
  public static final int compat_button_inset_vertical_material = 2131166037;
  public static final int compat_button_padding_horizontal_material = 2131166038;
  public static final int compat_button_padding_vertical_material = 2131166039;
  public static final int compat_control_corner_material = 2131166040;
  public static final int compat_notification_large_icon_max_height = 2131166041;
  public static final int compat_notification_large_icon_max_width = 2131166042;
  /**
   * Another jump, from 2131166042 to 2131166091, a gap of 49; ordering by name still matches
   * ordering by value across it.
   */
  public static final int disabled_alpha_material_dark = 2131166091;
  public static final int disabled_alpha_material_light = 2131166092;
  public static final int highlight_alpha_material_colored = 2131166131;
  public static final int highlight_alpha_material_dark = 2131166132;
  public static final int highlight_alpha_material_light = 2131166133;
  public static final int hint_alpha_material_dark = 2131166134;
  public static final int hint_alpha_material_light = 2131166135;
  public static final int hint_pressed_alpha_material_dark = 2131166136;
  public static final int hint_pressed_alpha_material_light = 2131166137;
  /**
   * The largest gap in the class, 239, lies between 2131166137 just above and 2131166376 here.
   */
  public static final int notification_action_icon_size = 2131166376;
  public static final int notification_action_text_size = 2131166377;
  public static final int notification_big_circle_margin = 2131166378;
  public static final int notification_content_margin_start = 2131166379;
  public static final int notification_large_icon_height = 2131166380;
  public static final int notification_large_icon_width = 2131166381;
  public static final int notification_main_column_padding_top = 2131166382;
  public static final int notification_media_narrow_margin = 2131166383;
  public static final int notification_right_icon_size = 2131166384;
  public static final int notification_right_side_padding_top = 2131166385;
  public static final int notification_small_icon_background_padding = 2131166386;
  public static final int notification_small_icon_size_as_large = 2131166387;
  public static final int notification_subtext_size = 2131166388;
  public static final int notification_top_pad = 2131166389;
  public static final int notification_top_pad_large_text = 2131166390;
  /**
   * From 2131166390 above to 2131166408 here the step is 18, after which the final run climbs by
   * one up to 2131166415.
   */
  public static final int tooltip_corner_radius = 2131166408;
  public static final int tooltip_horizontal_padding = 2131166409;
  public static final int tooltip_margin = 2131166410;
  public static final int tooltip_precise_anchor_extra_offset = 2131166411;
  public static final int tooltip_precise_anchor_threshold = 2131166412;
  public static final int tooltip_vertical_padding = 2131166413;
  public static final int tooltip_y_offset_non_touch = 2131166414;
  /**
   * This is the highest value in the class, and every id in the drawable class is larger. The two
   * ranges therefore do not overlap, and an int from one class cannot equal an int from the other.
   */
  public static final int tooltip_y_offset_touch = 2131166415;
}
