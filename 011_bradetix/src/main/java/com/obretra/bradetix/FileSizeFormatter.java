/*
 * Turns a byte count into short text with a 1024-step unit, such as 1536 giving 1.5 kB.
 */
package com.obretra.bradetix;

import java.text.DecimalFormat;

public final class FileSizeFormatter {
    private static final String[] UNITS = {"B", "kB", "MB", "GB", "TB"};

    public static String formatSize(long size) {
        if (size <= 0) {
            return "0";
        }
        // For 1536, log base 1024 is about 1.06, so the index is 1 and 1536 / 1024 = 1.5, printed
        // with at most one decimal and digit grouping.
        int unitIndex = (int) (Math.log10(size) / Math.log10(1024.0d));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024.0d, unitIndex)) + " " + UNITS[unitIndex];
    }
}
