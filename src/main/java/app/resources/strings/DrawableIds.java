/*
 * Holds one int identifier per drawable name as public static final fields, with names in
 * alphabetical order and values that rise from one field to the next, leaving gaps between some
 * runs. Most fields are compile-time constants set in their declarations, so their values are
 * copied into any class that reads them. Twelve gmts_ fields are left blank and assigned once in
 * the static block at the end. That makes them plain static fields, read at run time, and reading
 * one first initializes this class.
 */
package app.resources.strings;

/**
 * Declared final, so no subclass can add to or shadow these fields; every member is static and is
 * read through the class name, e.g. DrawableIds.gmts_circle.
 */
public final class DrawableIds {
  /**
   * First of a run that climbs by one per field from 2131230739 to 2131230817 at abc_vector_test,
   * so each name in the run has a distinct value; a field added inside the run needs a value no
   * other field uses.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230739;
  public static final int abc_action_bar_item_background_material = 2131230740;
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
  public static final int abc_star_black_48dp = 2131230802;
  public static final int abc_star_half_black_48dp = 2131230803;
  public static final int abc_switch_thumb_material = 2131230804;
  public static final int abc_switch_track_mtrl_alpha = 2131230805;
  public static final int abc_tab_indicator_material = 2131230806;
  public static final int abc_tab_indicator_mtrl_alpha = 2131230807;
  public static final int abc_text_cursor_material = 2131230808;
  public static final int abc_text_select_handle_left_mtrl = 2131230809;
  public static final int abc_text_select_handle_middle_mtrl = 2131230810;
  public static final int abc_text_select_handle_right_mtrl = 2131230811;
  public static final int abc_textfield_activated_mtrl_alpha = 2131230812;
  public static final int abc_textfield_default_mtrl_alpha = 2131230813;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230814;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230815;
  public static final int abc_textfield_search_material = 2131230816;
  public static final int abc_vector_test = 2131230817;
  /**
   * A new run starts at 2131230865, leaving 47 values after abc_vector_test (2131230818 through
   * 2131230864) that no field in this class holds.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230865;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230866;
  public static final int btn_checkbox_unchecked_mtrl = 2131230867;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230868;
  /**
   * Skips 2131230869 between btn_checkbox_unchecked_to_checked_mtrl_animation (868) and this field
   * (870); no field here takes that value.
   */
  public static final int btn_radio_off_mtrl = 2131230870;
  public static final int btn_radio_off_to_on_mtrl_animation = 2131230871;
  public static final int btn_radio_on_mtrl = 2131230872;
  public static final int btn_radio_on_to_off_mtrl_animation = 2131230873;
  /**
   * Blank final whose value 2131230961 comes from the static block below, so it is not a
   * compile-time constant and cannot be used where one is required, such as a switch case label.
   */
  public static final int gmts_ad_sources_icon;
  /**
   * Back to an inline constant; the gmts_ run continues with consecutive values from 2131230961 up
   * to 2131230993 at gmts_side_nav_bar, whether a field is set here or in the static block.
   */
  public static final int gmts_ad_sources_icon_v2 = 2131230962;
  public static final int gmts_blank_bg_radius = 2131230963;
  public static final int gmts_blank_bg_selector_sml = 2131230964;
  public static final int gmts_button_bg = 2131230965;
  public static final int gmts_button_bg_blue = 2131230966;
  public static final int gmts_button_bg_inset = 2131230967;
  public static final int gmts_button_bg_inset_disabled = 2131230968;
  public static final int gmts_button_bg_radius = 2131230969;
  public static final int gmts_button_bg_radius_disabled = 2131230970;
  public static final int gmts_button_bg_selector_sml = 2131230971;
  public static final int gmts_button_text_selector = 2131230972;
  /**
   * Also blank; its static-block value 2131230973 fills the slot between gmts_button_text_selector
   * (972) and gmts_cb_selector (974), keeping the run free of gaps.
   */
  public static final int gmts_caption_background;
  public static final int gmts_cb_selector = 2131230974;
  public static final int gmts_circle = 2131230975;
  public static final int gmts_dialog_background = 2131230976;
  public static final int gmts_native_ad_frame = 2131230977;
  /**
   * First of several blank finals in the quantum icon group; each receives the next value in
   * sequence in the static block, 2131230978 here, so mixing inline and blank fields leaves the
   * ascending order intact.
   */
  public static final int gmts_quantum_ic_check_circle_white_24;
  public static final int gmts_quantum_ic_chevron_left_white_24 = 2131230979;
  public static final int gmts_quantum_ic_chevron_right_white_24 = 2131230980;
  public static final int gmts_quantum_ic_close_white_24;
  public static final int gmts_quantum_ic_error_white_24;
  public static final int gmts_quantum_ic_info_grey_24;
  public static final int gmts_quantum_ic_info_white_24;
  public static final int gmts_quantum_ic_progress_activity_white_24;
  public static final int gmts_quantum_ic_sdk_white_24;
  /**
   * Set inline to 2131230987, between gmts_quantum_ic_sdk_white_24 (986) and the static-block
   * value 2131230988 of the next field; moving it into the static block would keep its number but
   * stop it being copied into readers as a constant.
   */
  public static final int gmts_quantum_ic_search_white_24 = 2131230987;
  public static final int gmts_quantum_ic_settings_input_component_white_24;
  public static final int gmts_quantum_ic_signal_wifi_off_white_24;
  public static final int gmts_quantum_ic_visibility_white_24 = 2131230990;
  public static final int gmts_quantum_ic_warning_vd_black_24 = 2131230991;
  public static final int gmts_quantum_ic_warning_white_24;
  /**
   * Ends the gmts_ run at 2131230993; the next field jumps to 2131231109, so 115 values in between
   * have no field here.
   */
  public static final int gmts_side_nav_bar = 2131230993;
  /**
   * From here neighbours are not always consecutive: 2131231109, then 2131231214, then 2131231216,
   * each still larger than the one before.
   */
  public static final int ic_mtrl_checked_circle = 2131231109;
  public static final int mtrl_tabs_default_indicator = 2131231214;
  public static final int navigation_empty_icon = 2131231216;
  /**
   * Consecutive run from 2131231220 to 2131231231 at notify_panel_notification_icon_bg, twelve
   * fields with one value each.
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
  /**
   * The last two fields hold 2131231293 and 2131231294, the largest values in the class, after a
   * gap of 61 unused values starting at 2131231232.
   */
  public static final int tooltip_frame_dark = 2131231293;
  public static final int tooltip_frame_light = 2131231294;

  static {
    // Runs once when the class is initialized, before any blank final above can be read; each of
    // the twelve blank finals must be assigned exactly once here, because the compiler rejects a
    // blank static final left unassigned or assigned twice.
    gmts_ad_sources_icon = 2131230961;
    gmts_caption_background = 2131230973;
    // Assignments follow the declaration order of the blank fields, though with distinct fields
    // and literal values their order here changes no result.
    gmts_quantum_ic_check_circle_white_24 = 2131230978;
    gmts_quantum_ic_close_white_24 = 2131230981;
    gmts_quantum_ic_error_white_24 = 2131230982;
    gmts_quantum_ic_info_grey_24 = 2131230983;
    gmts_quantum_ic_info_white_24 = 2131230984;
    gmts_quantum_ic_progress_activity_white_24 = 2131230985;
    gmts_quantum_ic_sdk_white_24 = 2131230986;
    // Takes 2131230988, one past gmts_quantum_ic_search_white_24 (987), which is set inline, so
    // the static-block values skip 987.
    gmts_quantum_ic_settings_input_component_white_24 = 2131230988;
    gmts_quantum_ic_signal_wifi_off_white_24 = 2131230989;
    // Last assignment, 2131230992, sits between gmts_quantum_ic_warning_vd_black_24 (991) and
    // gmts_side_nav_bar (993).
    gmts_quantum_ic_warning_white_24 = 2131230992;
  }
}
