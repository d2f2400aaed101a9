/*
 * Ten public static int attribute ids, listed in ascending value order;
 * R$styleable.SettingInfoView repeats exactly these ten values in this same order, so its index
 * constants depend on both staying aligned.
 */
package com.app.callcenter;

public final class R$attr {
  public static int clickable = 2130968802;

  public static int content_color = 2130968893;

  public static int hint = 2130969133;

  public static int required = 2130969605;

  public static int show_divider = 2130969668;

  public static int text_gravity = 2130969902;

  public static int text_size = 2130969903;

  public static int title = 2130969933;

  public static int title_text_size = 2130969948;

  public static int use_type = 2130969993;

  private R$attr() {}
}
