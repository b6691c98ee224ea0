/*
 * Turns a byte count into a short readable size string.
 */
package com.obretra.bradetix;

import java.text.DecimalFormat;

/**
 * 字节大小格式化工具
 * 自动选择合适的单位（B、kB、MB、GB、TB）并保留一位小数。
 */
public final class ByteCountFormatter {
    /** 单位数组，从小到大 */
    private static final String[] UNITS = {"B", "kB", "MB", "GB", "TB"};

    /**
     * 将字节数格式化为可读字符串
     * 自动选择最佳单位并保留一位小数，使用千分位分隔符。
     * @param bytes 字节数
     * @return 格式化后的字符串（如 "1.5 kB"）
     */
    public static String format(long bytes) {
        // Zero and negative counts give a bare "0" with no unit.
        if (bytes <= 0L) {
            return "0";
        }
        // The index is floor(log base 1024): 1536 gives 1, and 1536 / 1024 then prints as "1.5
        // kB".
        int unitIndex = (int) (Math.log10(bytes) / Math.log10(1024.0d));
        return new DecimalFormat("#,##0.#").format(bytes / Math.pow(1024.0d, unitIndex)) + " " + UNITS[unitIndex];
    }
}
