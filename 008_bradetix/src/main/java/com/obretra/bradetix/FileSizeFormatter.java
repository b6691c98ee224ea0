/*
 * Formats a byte count as a short size string, stepping units by powers of 1024.
 */
package com.obretra.bradetix;

import java.text.DecimalFormat;

public final class FileSizeFormatter {

    private static final String[] UNITS = {"B", "kB", "MB", "GB", "TB"};

    public static String formatBytes(long size) {
        if (size <= 0) {
            return "0";
        }
        // The unit index is the floor of the base-1024 log, so 1536 gives index 1 and prints "1.5
        // kB".
        int index = (int) (Math.log10(size) / Math.log10(1024.0d));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024.0d, index)) + " " + UNITS[index];
    }
}
