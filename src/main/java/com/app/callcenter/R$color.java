/*
 * Holds a single public static int color id; the private constructor means the class cannot be
 * instantiated.
 */
package com.app.callcenter;

public final class R$color {
    public static int color_selector_keyboard_number = 2131099722;

    private R$color() { }
}
