/*
 * Maps the app name and nine call_error message names to integer string resource identifiers, with
 * one public static int per entry.
 */
package com.zendelia.linphone;

public final class R$string {
    public static int app_name = 2131886108;
    public static int call_error_declined = 2131886120;
    public static int call_error_forbidden = 2131886121;
    public static int call_error_incompatible_media_params = 2131886122;
    public static int call_error_io_error = 2131886123;
    public static int call_error_network_unreachable = 2131886124;
    public static int call_error_server_error = 2131886125;
    public static int call_error_unknown = 2131886126;
    public static int call_error_user_busy = 2131886127;
    public static int call_error_user_not_found = 2131886128;

    /**
     * The private constructor stops instances being made outside the class, so callers read the
     * static fields directly.
     */
    private R$string() {
    }
}
