/*
 * Maps animation resource names to int identifiers, so code can pass a named constant wherever an
 * animation id is expected instead of a bare number. Every member is a static final int set to a
 * constant expression, so Java inlines each value into any class that reads it. If a value here
 * changes, classes compiled against the old value keep using it until they are rebuilt. No state
 * is shared and nothing has to be called first.
 */
package com.bribevan.mediaselector;

/**
 * Final with a private constructor, so the class can be neither subclassed nor instantiated from
 * outside. It serves only as a namespace for the constants below.
 */
public final class R$anim {
  /**
   * Values rise in field order but not by one each time: after anim_alpha_out at 0x7f01000d the
   * next field, base_no_anim, is 0x7f010010. So an identifier cannot be computed from a
   * neighbour's value plus an offset; look each one up by its name.
   */
  public static final int abc_fade_in = 0x7f010000;

  public static final int abc_fade_out = 0x7f010001;

  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;

  public static final int abc_popup_enter = 0x7f010003;

  public static final int abc_popup_exit = 0x7f010004;

  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;

  public static final int abc_slide_in_bottom = 0x7f010006;

  public static final int abc_slide_in_top = 0x7f010007;

  public static final int abc_slide_out_bottom = 0x7f010008;

  public static final int abc_slide_out_top = 0x7f010009;

  public static final int abc_tooltip_enter = 0x7f01000a;

  public static final int abc_tooltip_exit = 0x7f01000b;

  public static final int anim_alpha_in = 0x7f01000c;

  public static final int anim_alpha_out = 0x7f01000d;

  public static final int base_no_anim = 0x7f010010;

  public static final int boxing_fade_in = 0x7f010013;

  public static final int boxing_fade_out = 0x7f010014;

  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010015;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010016;

  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010017;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010018;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010019;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f01001a;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f01001b;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01001c;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f01001d;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01001e;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001f;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010020;

  public static final int dchlib_anim_alpha_out_long_time = 0x7f010021;

  public static final int dchlib_anim_empty = 0x7f010022;

  public static final int decelerate_factor_interpolator = 0x7f010023;

  public static final int decelerate_low_factor_interpolator = 0x7f010024;

  public static final int design_bottom_sheet_slide_in = 0x7f010025;

  public static final int design_bottom_sheet_slide_out = 0x7f010026;

  public static final int design_snackbar_in = 0x7f010027;

  public static final int design_snackbar_out = 0x7f010028;

  /**
   * Each field stands alone. Names that read like a pair, such as fragment_close_enter and
   * fragment_close_exit, are linked only by whatever code chooses to use them together.
   */
  public static final int fragment_close_enter = 0x7f01002d;

  public static final int fragment_close_exit = 0x7f01002e;

  public static final int fragment_fade_enter = 0x7f01002f;

  public static final int fragment_fade_exit = 0x7f010030;

  public static final int fragment_fast_out_extra_slow_in = 0x7f010031;

  public static final int fragment_open_enter = 0x7f010032;

  public static final int fragment_open_exit = 0x7f010033;

  public static final int grow_from_bottom = 0x7f010035;

  public static final int grow_from_bottomleft_to_topright = 0x7f010036;

  public static final int grow_from_bottomright_to_topleft = 0x7f010037;

  public static final int grow_from_top = 0x7f010038;

  public static final int grow_from_topleft_to_bottomright = 0x7f010039;

  public static final int grow_from_topright_to_bottomleft = 0x7f01003a;

  public static final int h_fragment_new_enter = 0x7f01003b;

  public static final int h_fragment_new_exit = 0x7f01003c;

  public static final int h_fragment_old_enter = 0x7f01003d;

  public static final int h_fragment_old_exit = 0x7f01003e;

  public static final int mtrl_bottom_sheet_slide_in = 0x7f01003f;

  public static final int mtrl_bottom_sheet_slide_out = 0x7f010040;

  public static final int mtrl_card_lowers_interpolator = 0x7f010041;

  /**
   * scale_in_center is 0x7f010045 and scale_out_center is 0x7f010047, a gap of two. An out-variant
   * therefore cannot be assumed to sit at its in-variant's value plus one.
   */
  public static final int scale_in_center = 0x7f010045;

  public static final int scale_out_center = 0x7f010047;

  public static final int shrink_from_bottom = 0x7f010049;

  public static final int shrink_from_bottomleft_to_topright = 0x7f01004a;

  public static final int shrink_from_bottomright_to_topleft = 0x7f01004b;

  public static final int shrink_from_top = 0x7f01004c;

  public static final int shrink_from_topleft_to_bottomright = 0x7f01004d;

  public static final int shrink_from_topright_to_bottomleft = 0x7f01004e;

  public static final int ucrop_loader_circle_path = 0x7f010051;

  public static final int ucrop_loader_circle_scale = 0x7f010052;

  public static final int v_fragment_new_enter = 0x7f010053;

  public static final int v_fragment_new_exit = 0x7f010054;

  public static final int v_fragment_old_enter = 0x7f010055;

  public static final int v_fragment_old_exit = 0x7f010056;

  /**
   * Blocks new R$anim() from outside the class, and no code inside creates one either, so no
   * instance of this type ever exists. Callers only read the static fields.
   */
  private R$anim() {}
}
