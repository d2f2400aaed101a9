/*
 * Maps three XML resource names to integer identifiers with the consecutive values 2132082688 to
 * 2132082690.
 */
package com.zendelia.rxk;

public final class R$xml {
    public static int backup_rules = 2132082688;
    public static int data_extraction_rules = 2132082689;
    public static int file_paths = 2132082690;

    private R$xml() {
    }
}
