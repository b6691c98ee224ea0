/*
 * Formats a byte count as a short, human-readable size with a unit.
 */
package com.bradetix;

import java.text.DecimalFormat;

public final class ByteFormatUtil {

    private static final String[] UNITS = new String[]{"B","kB","MB","GB","TB"};

    public static String formatBytes(long bytes) {
        if (bytes <= 0) return "0";
        // Units step by 1024, and the unit index is the floor of log base 1024. For example, 1536
        // gives index 1 and 1536/1024 = 1.5, so the result is "1.5 kB".
        int digitGroups = (int) (Math.log10(bytes)/Math.log10(1024));
        DecimalFormat formatter = new DecimalFormat("#,##0.#");
        return formatter.format(bytes/Math.pow(1024, digitGroups)) + " " + UNITS[digitGroups];
    }

}
