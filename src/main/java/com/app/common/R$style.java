/*
 * Two named integer style constants in a holder that cannot be instantiated.
 */
package com.app.common;

public final class R$style {
    public static int text_12_3872FF = 2131952777;
    public static int text_14_3872FF = 2131952778;

    private R$style() {
    }
}
