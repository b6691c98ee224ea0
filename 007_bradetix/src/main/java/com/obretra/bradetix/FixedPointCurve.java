/*
 * Maps a signed input through a piecewise-linear table in 32-wide segments, mirrored for
 * negatives, saturating to 0 below -191 and to 32767 above 191.
 */
package com.obretra.bradetix;

class FixedPointCurve {

    /**
     * 每段的斜率表，用于线性插值
     * 查表时先右移 5 位（除以 32）得到索引，再用低 5 位计算插值量
     */
    private static final int[] offsetTable = new int[]{237, 153, 73, 30, 12, 7};

    /**
     * 正数区间基准值表 - 用于输入值 >= 0 的情况
     * 6 个元素，对应索引 0-5
     */
    private static final int[] positiveTable = new int[]{16384, 23955, 28861, 31213, 32178, 32548};

    /**
     * 负数区间基准值表 - 用于输入值 < 0 的情况
     * 6 个元素，对应索引 0-5
     */
    private static final int[] negativeTable = new int[]{16384, 8812, 3906, 1554, 589, 219};
    

    static int decodeValue(int value) {
        if (value < 0) {
            int magnitude = -value;
            // The 192 cutoff keeps the index at most 5 (191 over 32), inside the six-entry tables.
            if (magnitude >= 192) {
                return 0;
            }
            int index = FixedMath.shiftRight(magnitude, 5);
            return negativeTable[index] - FixedMath.multiply(offsetTable[index], magnitude & 31);
        }
        if (value >= 192) {
            return 32767;
        }
        int index = FixedMath.shiftRight(value, 5);
        // For 40: index 1, low bits 8, so 23955 gains FixedMath.multiply(153, 8); -40 instead
        // lowers 8812 by that term.
        return positiveTable[index] + FixedMath.multiply(offsetTable[index], value & 31);
    }
}
