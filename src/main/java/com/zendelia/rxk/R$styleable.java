/*
 * Pairs each attribute array with index constants into it. For example, CountEditText_cet_hint is
 * 1, so CountEditText[1] is 2130968751, the same value as R$attr.cet_hint.
 */
package com.zendelia.rxk;

public final class R$styleable {
    public static int CountEditText_cet_height = 0;
    public static int CountEditText_cet_hint = 1;
    public static int CountEditText_cet_maxLength = 2;
    public static int[] CountEditText = {2130968750, 2130968751, 2130968752};
    /**
     * DescImageView has a single entry, so index 0 is its only valid position.
     */
    public static int DescImageView_div_desc = 0;
    public static int[] DescImageView = {2130968952};

    private R$styleable() {
    }
}
