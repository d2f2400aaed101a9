/*
 * Holds one string identifier, app_name, whose value 2131886108 equals app_name in
 * com.zendelia.linphone.R$string.
 */
package com.zendelia.rxk;

public final class R$string {
    public static int app_name = 2131886108;

    private R$string() {
    }
}
