/*
 * Computes a sum of squares of short values while keeping it inside a positive int, and reports
 * how many bits it was shifted right. Both methods follow the same steps and differ only in where
 * reading starts. Elements are taken in pairs, and the last element of an odd count is added
 * alone.
 */
package com.obretra.bradetix;

class FixedPointPacker {
    /**
     * 计算 ss[offset] 起 count 个元素的平方和。
     * <p>
     * 累加溢出时将累加值右移 2 位，并使后续各项按相同位数右移；
     * 结果最高两位为 1 时再右移 2 位。
     *
     * @param valueBox   接收（右移后的）平方和
     * @param lengthBox  接收总右移位数（0、2、4...）
     * @param ss         输入数据
     * @param offset     起始索引，数据从 ss[offset] 开始读取
     * @param count      参与计算的元素个数
     */
    static void packBits(IntBox valueBox, IntBox lengthBox, short[] ss, int offset, int count) {
        int product = 0;
        int count2 = count - 1;
        int shiftCount = 0;
        // A pair starting at offset2 exists only while offset2 is below count - 1.
        int offset2 = 0;
        while (offset2 < count2) {
            product = FixedMath.multiplyAdd(FixedMath.multiplyAdd(product, ss[offset + offset2], ss[offset + offset2]), ss[offset + offset2 + 1], ss[offset + offset2 + 1]);
            // A negative sum marks overflow of the unshifted total; the shift becomes 2 and the
            // remaining pairs go to the scaled loop below.
            if (product < 0) {
                product = (int) FixedMath.shiftRightLong(product, 2);
                shiftCount = 2;
                offset2 += 2;
                break;
            }
            offset2 += 2;
        }
        while (offset2 < count2) {
            // Each new pair's squares pass through shiftAdd with the current shiftCount, so they
            // are scaled like the running total; each further overflow adds 2 more bits.
            product = (int) FixedMath.shiftAdd(product, FixedMath.multiplyAdd(FixedMath.multiply(ss[offset + offset2], ss[offset + offset2]), ss[offset + offset2 + 1], ss[offset + offset2 + 1]), shiftCount);
            if (product < 0) {
                product = (int) FixedMath.shiftRightLong(product, 2);
                shiftCount += 2;
            }
            offset2 += 2;
        }
        // Reached only for an odd count: with count 3 the pair loop stops at offset2 2, equal to
        // count2, and adds the third square; count 0 skips everything and reports 0 with shift 0.
        if (offset2 == count2) {
            product = (int) FixedMath.shiftAdd(product, FixedMath.multiply(ss[offset + offset2], ss[offset + offset2]), shiftCount);
        }
        // The mask is 0xC0000000, so a set bit in either of the top two positions costs one more
        // shift of 2.
        if ((product & -1073741824) != 0) {
            product = (int) FixedMath.shiftRightLong(product, 2);
            shiftCount += 2;
        }
        lengthBox.value = shiftCount;
        valueBox.value = product;
    }

    /**
     * 计算 ss 开头 count 个元素的平方和，处理方式同 {@link #packBits(IntBox, IntBox, short[], int, int)}。
     *
     * @param valueBox  接收（右移后的）平方和
     * @param lengthBox 接收总右移位数（0、2、4...）
     * @param ss        输入数据
     * @param count     参与计算的元素个数
     */
    static void packBitsLimited(IntBox valueBox, IntBox lengthBox, short[] ss, int count) {
        int product = 0;
        int count2 = count - 1;
        int shiftCount = 0;
        int offset = 0;
        while (offset < count2) {
            product = FixedMath.multiplyAdd(FixedMath.multiplyAdd(product, ss[offset], ss[offset]), ss[offset + 1], ss[offset + 1]);
            if (product < 0) {
                product = (int) FixedMath.shiftRightLong(product, 2);
                shiftCount = 2;
                offset += 2;
                break;
            }
            offset += 2;
        }
        while (offset < count2) {
            product = (int) FixedMath.shiftAdd(product, FixedMath.multiplyAdd(FixedMath.multiply(ss[offset], ss[offset]), ss[offset + 1], ss[offset + 1]), shiftCount);
            if (product < 0) {
                product = (int) FixedMath.shiftRightLong(product, 2);
                shiftCount += 2;
            }
            offset += 2;
        }
        if (offset == count2) {
            product = (int) FixedMath.shiftAdd(product, FixedMath.multiply(ss[offset], ss[offset]), shiftCount);
        }
        if ((product & -1073741824) != 0) {
            product = (int) FixedMath.shiftRightLong(product, 2);
            shiftCount += 2;
        }
        lengthBox.value = shiftCount;
        valueBox.value = product;
    }
}
