/*
 * Holds one color resource id as a static int, and the private constructor stops instances from
 * being made.
 */
package com.app.pass;

public final class R$color {
  public static int color_child_table_title_bg = 2131099713;

  private R$color() {
  }
}
