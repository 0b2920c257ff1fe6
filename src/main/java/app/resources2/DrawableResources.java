/*
 * Gives each name a fixed int value so other code can refer to an entry by name instead of by a
 * raw number. There are no methods and no mutable state; the class is only read. Most fields get
 * their value in place, which makes them compile-time constants. The last eight are blank finals
 * assigned in the static initializer, so reading one of them at run time triggers class
 * initialization. Values rise with declaration order, but they are not contiguous, and the values
 * assigned in the static block fill some of the gaps.
 */
package app.resources2;

/**
 * The class is final and has no instance fields, so an instance would carry nothing; every use
 * goes through the static fields.
 */
public final class DrawableResources {
  /**
   * A field initialized in place with a literal is a compile-time constant, so javac copies its
   * number into every class that reads it. After changing a number here, recompile all callers, or
   * they keep the old value.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230739;

  public static final int abc_action_bar_item_background_material = 2131230740;

  /**
   * Each in-place value here is one more than the one before it, from 2131230739 up to 2131230801.
   * Nothing in the code enforces this order; it only holds for the values as written.
   */
  public static final int abc_btn_borderless_material = 2131230741;

  public static final int abc_btn_check_material = 2131230742;

  public static final int abc_btn_check_material_anim = 2131230743;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131230744;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230745;

  public static final int abc_btn_colored_material = 2131230746;

  public static final int abc_btn_default_mtrl_shape = 2131230747;

  public static final int abc_btn_radio_material = 2131230748;

  public static final int abc_btn_radio_material_anim = 2131230749;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230750;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230751;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230752;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230753;

  public static final int abc_cab_background_internal_bg = 2131230754;

  public static final int abc_cab_background_top_material = 2131230755;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230756;

  public static final int abc_control_background_material = 2131230757;

  public static final int abc_dialog_material_background = 2131230758;

  public static final int abc_edit_text_material = 2131230759;

  public static final int abc_ic_ab_back_material = 2131230760;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230761;

  public static final int abc_ic_clear_material = 2131230762;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230763;

  public static final int abc_ic_go_search_api_material = 2131230764;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230765;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230766;

  public static final int abc_ic_menu_overflow_material = 2131230767;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230768;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230769;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230770;

  public static final int abc_ic_search_api_material = 2131230771;

  public static final int abc_ic_voice_search_api_material = 2131230772;

  public static final int abc_item_background_holo_dark = 2131230773;

  public static final int abc_item_background_holo_light = 2131230774;

  public static final int abc_list_divider_material = 2131230775;

  public static final int abc_list_divider_mtrl_alpha = 2131230776;

  public static final int abc_list_focused_holo = 2131230777;

  public static final int abc_list_longpressed_holo = 2131230778;

  public static final int abc_list_pressed_holo_dark = 2131230779;

  public static final int abc_list_pressed_holo_light = 2131230780;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230781;

  public static final int abc_list_selector_background_transition_holo_light = 2131230782;

  public static final int abc_list_selector_disabled_holo_dark = 2131230783;

  public static final int abc_list_selector_disabled_holo_light = 2131230784;

  public static final int abc_list_selector_holo_dark = 2131230785;

  public static final int abc_list_selector_holo_light = 2131230786;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230787;

  public static final int abc_popup_background_mtrl_mult = 2131230788;

  public static final int abc_ratingbar_indicator_material = 2131230789;

  public static final int abc_ratingbar_material = 2131230790;

  public static final int abc_ratingbar_small_material = 2131230791;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230792;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230793;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230794;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230795;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230796;

  public static final int abc_seekbar_thumb_material = 2131230797;

  public static final int abc_seekbar_tick_mark_material = 2131230798;

  public static final int abc_seekbar_track_material = 2131230799;

  public static final int abc_spinner_mtrl_am_alpha = 2131230800;

  public static final int abc_spinner_textfield_background_material = 2131230801;

  /**
   * The sequence skips here, from 2131230801 on the previous field to 2131230804. Do not assume
   * that the next value is the previous one plus one.
   */
  public static final int abc_switch_thumb_material = 2131230804;

  public static final int abc_switch_track_mtrl_alpha = 2131230805;

  public static final int abc_tab_indicator_material = 2131230806;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230807;

  public static final int abc_text_cursor_material = 2131230808;

  /**
   * A second skip, from 2131230808 to 2131230812, leaves 2131230809 through 2131230811 unused by
   * any field in this class.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 2131230812;

  public static final int abc_textfield_default_mtrl_alpha = 2131230813;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230814;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230815;

  public static final int abc_textfield_search_material = 2131230816;

  public static final int abc_vector_test = 2131230817;

  /**
   * This pair takes 2131230825 and 2131230826, after a skip from 2131230817 on the field above.
   */
  public static final int avd_hide_password = 2131230825;

  public static final int avd_show_password = 2131230826;

  /**
   * The checkbox and radio groups take 2131230865 to 2131230868 and 2131230870 to 2131230873. The
   * value 2131230869 between them is not used by any field here.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230865;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230866;

  public static final int btn_checkbox_unchecked_mtrl = 2131230867;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230868;

  public static final int btn_radio_off_mtrl = 2131230870;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131230871;

  public static final int btn_radio_on_mtrl = 2131230872;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131230873;

  /**
   * The values 2131230917 to 2131230921 are split: four are set in place, and 2131230920 is
   * assigned to design_password_eye in the static block.
   */
  public static final int design_fab_background = 2131230917;

  public static final int design_ic_visibility = 2131230918;

  public static final int design_ic_visibility_off = 2131230919;

  public static final int design_snackbar_background = 2131230921;

  /**
   * The values jump from 2131230921 to 2131231024 and then to 2131231086, so large stretches of
   * numbers have no field in this class.
   */
  public static final int ic_clock_black_24dp = 2131231024;

  public static final int ic_keyboard_black_24dp = 2131231086;

  public static final int ic_mtrl_checked_circle = 2131231109;

  public static final int ic_mtrl_chip_checked_black = 2131231110;

  public static final int ic_mtrl_chip_checked_circle = 2131231111;

  public static final int ic_mtrl_chip_close_circle = 2131231112;

  /**
   * From here on, several gaps in the in-place values (2131231192, 2131231194, 2131231206,
   * 2131231207, 2131231209, 2131231211, 2131231216) are the values the static block assigns. Every
   * field in the class therefore still has its own distinct number.
   */
  public static final int material_cursor_drawable = 2131231191;

  public static final int material_ic_clear_black_24dp = 2131231193;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231195;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231196;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231197;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231198;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131231199;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131231200;

  public static final int mtrl_dialog_background = 2131231205;

  public static final int mtrl_ic_arrow_drop_up = 2131231208;

  public static final int mtrl_ic_error = 2131231210;

  public static final int mtrl_popupmenu_background = 2131231212;

  public static final int mtrl_popupmenu_background_overlay = 2131231213;

  public static final int mtrl_tabs_default_indicator = 2131231214;

  /**
   * The notification fields run without a break from 2131231220 to 2131231231.
   */
  public static final int notification_action_background = 2131231220;

  public static final int notification_bg = 2131231221;

  public static final int notification_bg_low = 2131231222;

  public static final int notification_bg_low_normal = 2131231223;

  public static final int notification_bg_low_pressed = 2131231224;

  public static final int notification_bg_normal = 2131231225;

  public static final int notification_bg_normal_pressed = 2131231226;

  public static final int notification_icon_background = 2131231227;

  public static final int notification_template_icon_bg = 2131231228;

  public static final int notification_template_icon_low_bg = 2131231229;

  public static final int notification_tile_bg = 2131231230;

  public static final int notify_panel_notification_icon_bg = 2131231231;

  public static final int test_custom_background = 2131231291;

  public static final int tooltip_frame_dark = 2131231293;

  /**
   * This is the highest value in the class. A new entry would not break any rule here as long as
   * its number stays distinct from all the others.
   */
  public static final int tooltip_frame_light = 2131231294;

  /**
   * This is a blank static final with no value at its declaration. The compiler requires exactly
   * one assignment to it in the static initializer. Because it is not a constant expression, it
   * cannot be used as a switch case label or an annotation value, and callers read it at run time
   * instead of inlining it.
   */
  public static final int design_password_eye;

  public static final int material_ic_calendar_black_24dp;

  public static final int material_ic_edit_black_24dp;

  public static final int mtrl_dropdown_arrow;

  public static final int mtrl_ic_arrow_drop_down;

  public static final int mtrl_ic_cancel;

  public static final int mtrl_navigation_bar_item_background;

  public static final int navigation_empty_icon;

  static {
    // These assignments run once, during class initialization. None of them reads another field,
    // so their order does not affect the results. The value 2131230920 sits between
    // design_ic_visibility_off (2131230919) and design_snackbar_background (2131230921).
    design_password_eye = 2131230920;
    material_ic_calendar_black_24dp = 2131231192;
    material_ic_edit_black_24dp = 2131231194;
    // The values 2131231206 and 2131231207 fall between mtrl_dialog_background (2131231205) and
    // mtrl_ic_arrow_drop_up (2131231208).
    mtrl_dropdown_arrow = 2131231206;
    mtrl_ic_arrow_drop_down = 2131231207;
    mtrl_ic_cancel = 2131231209;
    mtrl_navigation_bar_item_background = 2131231211;
    // The value 2131231216 falls between mtrl_tabs_default_indicator (2131231214) and
    // notification_action_background (2131231220). No field in the class holds 2131231215 or
    // 2131231217 through 2131231219.
    navigation_empty_icon = 2131231216;
  }
}
