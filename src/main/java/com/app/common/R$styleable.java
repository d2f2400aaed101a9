/*
 * Groups values from R$attr into one int array per view, each followed by index constants that
 * give every attribute's position in that array. A lookup pairs the two:
 * GridTitleRecyclerView_gr_title is 1, and GridTitleRecyclerView[1] is 2130969115, the same value
 * as R$attr.gr_title.
 */
package com.app.common;

/**
 * Arrays and indexes are public, static and not final, so any code can replace an array or change
 * its entries, and every lookup through them would then see the change.
 */
public final class R$styleable {
    /**
     * The index constants rely on this array's order; reordering entries without renumbering the
     * indexes would make each lookup return another attribute's value.
     */
    public static int[] GridTitleRecyclerView = {2130969114, 2130969115, 2130969116};
    public static int GridTitleRecyclerView_gr_listSpanCount = 0x00000000;
    public static int GridTitleRecyclerView_gr_title = 0x00000001;
    public static int GridTitleRecyclerView_gr_titleSize = 0x00000002;
    /**
     * A single-entry array, so its only valid index is 0, which holds the value of
     * R$attr.tv_strokeWidth.
     */
    public static int[] MediumBoldTextView = {2130969985};
    public static int MediumBoldTextView_tv_strokeWidth = 0x00000000;
    public static int[] NoInterceptParentClickRecyclerView = {2130969522};
    public static int NoInterceptParentClickRecyclerView_parentIsRecyclerView = 0x00000000;
    /**
     * Nine entries equal, in order, R$attr.qmui_border_color through qmui_selected_mask_color, so
     * indexes 0 to 8 map straight onto them.
     */
    public static int[] QMUIRadiusImageView = {2130969573, 2130969574, 2130969575, 2130969576, 2130969577, 2130969578, 2130969579, 2130969580, 2130969581};
    public static int QMUIRadiusImageView_qmui_border_color = 0x00000000;
    public static int QMUIRadiusImageView_qmui_border_width = 0x00000001;
    public static int QMUIRadiusImageView_qmui_corner_radius = 0x00000002;
    public static int QMUIRadiusImageView_qmui_is_circle = 0x00000003;
    public static int QMUIRadiusImageView_qmui_is_oval = 0x00000004;
    public static int QMUIRadiusImageView_qmui_is_touch_select_mode_enabled = 0x00000005;
    public static int QMUIRadiusImageView_qmui_selected_border_color = 0x00000006;
    public static int QMUIRadiusImageView_qmui_selected_border_width = 0x00000007;
    public static int QMUIRadiusImageView_qmui_selected_mask_color = 0x00000008;
    /**
     * Five entries equal, in order, R$attr.se_autoSearch through se_showDelAlways, matching
     * indexes 0 to 4.
     */
    public static int[] SearchEditView = {2130969627, 2130969628, 2130969629, 2130969630, 2130969631};
    public static int SearchEditView_se_autoSearch = 0x00000000;
    public static int SearchEditView_se_enabled = 0x00000001;
    public static int SearchEditView_se_hint = 0x00000002;
    public static int SearchEditView_se_maxLength = 0x00000003;
    public static int SearchEditView_se_showDelAlways = 0x00000004;
    /**
     * Ten entries with indexes 0x00000000 through 0x00000009; the hex literals are plain ints, so
     * 9 is the last valid position.
     */
    public static int[] UpdateAppNumberProgressBar = {2130969560, 2130969561, 2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969567, 2130969568, 2130969569};
    public static int UpdateAppNumberProgressBar_progress_current = 0x00000000;
    public static int UpdateAppNumberProgressBar_progress_max = 0x00000001;
    public static int UpdateAppNumberProgressBar_progress_reached_bar_height = 0x00000002;
    public static int UpdateAppNumberProgressBar_progress_reached_color = 0x00000003;
    public static int UpdateAppNumberProgressBar_progress_text_color = 0x00000004;
    public static int UpdateAppNumberProgressBar_progress_text_offset = 0x00000005;
    public static int UpdateAppNumberProgressBar_progress_text_size = 0x00000006;
    public static int UpdateAppNumberProgressBar_progress_text_visibility = 0x00000007;
    public static int UpdateAppNumberProgressBar_progress_unreached_bar_height = 0x00000008;
    public static int UpdateAppNumberProgressBar_progress_unreached_color = 0x00000009;

    private R$styleable() {
    }
}
