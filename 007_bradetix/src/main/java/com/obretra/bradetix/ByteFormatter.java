/*
 * Formats a byte count in 1024-based units, for example 1536 gives "1.5 kB".
 */
package com.obretra.bradetix;

import java.text.DecimalFormat;

public final class ByteFormatter {
    private static final String[] UNITS = new String[]{"B", "kB", "MB", "GB", "TB"};

    public static String formatBytes(long byteCount) {
        if (byteCount <= 0) return "0";
        // The group is floor(log base 1024): 1536 gives about 1.058, which becomes 1, and
        // 1536/1024 = 1.5 with unit kB.
        int digitGroups = (int) (Math.log10(byteCount) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(byteCount / Math.pow(1024, digitGroups)) + " " + UNITS[digitGroups];
    }
}
