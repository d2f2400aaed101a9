/*
 * Holds four attribute identifiers; the first three reappear in R$styleable.CountEditText.
 */
package com.zendelia.rxk;

public final class R$attr {
    public static int cet_height = 2130968750;
    public static int cet_hint = 2130968751;
    public static int cet_maxLength = 2130968752;
    public static int div_desc = 2130968952;

    private R$attr() {
    }
}
