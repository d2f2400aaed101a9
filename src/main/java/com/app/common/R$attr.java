/*
 * Named integer constants for attributes, grouped by prefix, whose values R$styleable reuses
 * inside its per-view attribute arrays.
 */
package com.app.common;

/**
 * The fields are public static but not final, so they are not compile-time constants: they can't
 * be switch case labels, and each read fetches the field's current value.
 */
public final class R$attr {
    /**
     * The three gr_ values run consecutively, 2130969114 to 2130969116, and match in order the
     * three entries of R$styleable.GridTitleRecyclerView.
     */
    public static int gr_listSpanCount = 2130969114;
    public static int gr_title = 2130969115;
    public static int gr_titleSize = 2130969116;
    public static int parentIsRecyclerView = 2130969522;
    public static int progress_current = 2130969560;
    public static int progress_max = 2130969561;
    public static int progress_reached_bar_height = 2130969562;
    public static int progress_reached_color = 2130969563;
    public static int progress_text_color = 2130969564;
    public static int progress_text_offset = 2130969565;
    public static int progress_text_size = 2130969566;
    public static int progress_text_visibility = 2130969567;
    public static int progress_unreached_bar_height = 2130969568;
    public static int progress_unreached_color = 2130969569;
    public static int qmui_border_color = 2130969573;
    public static int qmui_border_width = 2130969574;
    public static int qmui_corner_radius = 2130969575;
    public static int qmui_is_circle = 2130969576;
    public static int qmui_is_oval = 2130969577;
    public static int qmui_is_touch_select_mode_enabled = 2130969578;
    public static int qmui_selected_border_color = 2130969579;
    public static int qmui_selected_border_width = 2130969580;
    public static int qmui_selected_mask_color = 2130969581;
    public static int se_autoSearch = 2130969627;
    public static int se_enabled = 2130969628;
    public static int se_hint = 2130969629;
    public static int se_maxLength = 2130969630;
    public static int se_showDelAlways = 2130969631;
    public static int tv_strokeWidth = 2130969985;

    /**
     * A private constructor keeps the holder from being instantiated, so callers reach only its
     * static fields.
     */
    private R$attr() {
    }
}
