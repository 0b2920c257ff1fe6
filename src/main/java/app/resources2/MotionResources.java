/*
 * Gives each name a fixed int value, in the same way as the sibling table. Some fields are
 * initialized in place and are compile-time constants. Others are blank finals set in the static
 * block, so callers read them at run time. No field holds 2130837507 through 2130837512.
 */
package app.resources2;

public final class MotionResources {
  /**
   * This is a blank final. Its value, 2130837513, is assigned in the static block below, so it
   * cannot serve as a switch case label.
   */
  public static final int linear_indeterminate_line1_head_interpolator;

  public static final int linear_indeterminate_line1_tail_interpolator;

  public static final int linear_indeterminate_line2_head_interpolator;

  /**
   * Values set in place are inlined into callers when they compile. Changing one requires
   * recompiling the code that reads it.
   */
  public static final int design_appbar_state_list_animator = 2130837504;

  public static final int design_fab_hide_motion_spec = 2130837505;

  public static final int design_fab_show_motion_spec = 2130837506;

  public static final int mtrl_btn_state_list_anim = 2130837517;

  public static final int mtrl_btn_unelevated_state_list_anim = 2130837518;

  public static final int mtrl_card_state_list_anim = 2130837519;

  public static final int mtrl_chip_state_list_anim = 2130837520;

  public static final int mtrl_extended_fab_change_size_collapse_motion_spec;

  public static final int mtrl_extended_fab_change_size_expand_motion_spec;

  public static final int mtrl_extended_fab_hide_motion_spec;

  public static final int mtrl_extended_fab_show_motion_spec;

  public static final int mtrl_extended_fab_state_list_animator = 2130837525;

  public static final int mtrl_fab_hide_motion_spec;

  public static final int mtrl_fab_show_motion_spec;

  public static final int mtrl_fab_transformation_sheet_collapse_spec;

  public static final int mtrl_fab_transformation_sheet_expand_spec;

  /**
   * This field is declared last, but its value 2130837516 follows 2130837515 of line2_head. The
   * static block assigns the values in numeric order, not in declaration order.
   */
  public static final int linear_indeterminate_line2_tail_interpolator;

  static {
    // Each blank final above is assigned exactly once here, during class initialization. No
    // assignment reads another field, so the order of these lines does not matter.
    linear_indeterminate_line1_head_interpolator = 2130837513;
    linear_indeterminate_line1_tail_interpolator = 2130837514;
    linear_indeterminate_line2_head_interpolator = 2130837515;
    linear_indeterminate_line2_tail_interpolator = 2130837516;
    mtrl_extended_fab_change_size_collapse_motion_spec = 2130837521;
    mtrl_extended_fab_change_size_expand_motion_spec = 2130837522;
    mtrl_extended_fab_hide_motion_spec = 2130837523;
    mtrl_extended_fab_show_motion_spec = 2130837524;
    mtrl_fab_hide_motion_spec = 2130837526;
    mtrl_fab_show_motion_spec = 2130837527;
    mtrl_fab_transformation_sheet_collapse_spec = 2130837528;
    mtrl_fab_transformation_sheet_expand_spec = 2130837529;
  }
}
