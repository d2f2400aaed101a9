/*
 * Maps three style names to integer identifiers, one public static int each.
 */
package com.zendelia.rxk;

public final class R$style {
    public static int AppTheme = 2131951626;
    public static int SplashStyle = 2131952055;
    public static int WelcomeStyle = 2131952397;

    private R$style() {
    }
}
