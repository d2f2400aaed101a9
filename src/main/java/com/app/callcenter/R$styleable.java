/*
 * SettingInfoView lists the ten R$attr values in their declared order, and each SettingInfoView_
 * field is an index into that array.
 */
package com.app.callcenter;

public final class R$styleable {
  public static int[] SettingInfoView = { 
          2130968802, 2130968893, 2130969133, 2130969605, 2130969668,
          2130969902, 2130969903, 2130969933, 2130969948, 2130969993
	};

  /**
   * For example, SettingInfoView[0] is 2130968802, equal to R$attr.clickable, and index 9 gives
   * 2130969993, which is R$attr.use_type; reordering the array would shift every index.
   */
  public static int SettingInfoView_clickable = 0;

  public static int SettingInfoView_content_color = 1;

  public static int SettingInfoView_hint = 2;

  public static int SettingInfoView_required = 3;

  public static int SettingInfoView_show_divider = 4;

  public static int SettingInfoView_text_gravity = 5;

  public static int SettingInfoView_text_size = 6;

  public static int SettingInfoView_title = 7;

  public static int SettingInfoView_title_text_size = 8;

  public static int SettingInfoView_use_type = 9;

  private R$styleable() {}
}
