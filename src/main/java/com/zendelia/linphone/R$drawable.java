/*
 * Maps two drawable names to integer resource identifiers held in public static fields.
 */
package com.zendelia.linphone;

public final class R$drawable {
    public static int linphone_logo = 2131230960;
    public static int linphone_logo_tinted = 2131230961;

    private R$drawable() {
    }
}
