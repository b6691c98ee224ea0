/*
 * Walks data in consecutive groups of 16 entries, one group per bitCounts slot. For each group
 * with a positive count it picks a Huffman table entry from a base offset plus that count.
 * writeByteBlock passes each non-zero byte to the BitWriter with that entry. scaleShortBlock reads
 * one value per positive short with the same entry and multiplies it in place.
 */
package com.bradetix;

class FrameDecoder2 {
    private static int decodeCountPlusOne(int raw) {
        return FixedPointMath.lowBits(raw, 15) + 1;
    }

    private static int decodeCountMinusOne(int raw) {
        return FixedPointMath.shiftRight(raw, 1) - 1;
    }

    // For every 16-entry group with a positive count, writes one symbol per non-zero entry.
    static void writeByteBlock(BitWriter byteWriter, byte[] data, int section, int tableGroup,
                               int tableScale, int[] bitCounts) {
        short[] currentEntry = new short[2];
        short[] huffTable = HuffmanTables.table;
        currentEntry[1] = 0;
        int start = 0;

        int tableBase = FixedPointMath.add(7,
                FixedPointMath.combine(tableScale, tableGroup, 1));
        // Callers must supply bitCounts with at least groupCount slots and data with at least 16 *
        // groupCount entries, or indexing throws.
        int groupCount = FixedPointMath.lowBits(section + 8, 4);
        for (int group = 0; group < groupCount; ++group) {
            int bitCount = bitCounts[group];

            if (bitCount > 0) {
                // The count is masked to its low five bits before FixedPointMath.shiftLeft by 6
                // adds it to tableBase.
                int huffIdx = tableBase + FixedPointMath.shiftLeft(bitCount & 0x1F, 6);
                currentEntry[0] = huffTable[huffIdx];

                for (int si = start; si < start + 16; ++si) {
                    if (data[si] != 0) {
                        // data[si] is a signed byte, so negative entries reach decodeCountPlusOne
                        // sign-extended.
                        byteWriter.putBits(decodeCountPlusOne(data[si]), currentEntry, 8);
                    }
                }
            }

            // start advances even for skipped groups, which keeps group g aligned with entries 16g
            // to 16g+15.
            start += 16;
        }
    }

    // For every 16-entry group with a positive count, multiplies each positive entry by a value read back.
    static void scaleShortBlock(BitWriter byteWriter, short[] data, int section, int tableGroup,
                                int tableScale, int[] bitCounts) {
        short[] currentEntry = new short[2];
        short[] huffTable = HuffmanTables.table;
        currentEntry[1] = 0;
        int start = 0;

        int tableBase = FixedPointMath.add(7,
                FixedPointMath.combine(tableScale, tableGroup, 1));
        int groupCount = FixedPointMath.lowBits(section + 8, 4);
        for (int group = 0; group < groupCount; ++group) {
            int bitCount = bitCounts[group];

            if (bitCount > 0) {
                int huffIdx = tableBase + FixedPointMath.shiftLeft(bitCount & 0x1F, 6);
                currentEntry[0] = huffTable[huffIdx];

                for (int si = 0; si < 16; ++si) {
                    // Zero and negative entries are left untouched and consume no bits, so reads
                    // stay in step with the positive entries only.
                    if (data[start + si] > 0) {
                        // The compound assignment narrows the product back to short, so results
                        // outside the short range wrap.
                        data[start + si] *= (short) decodeCountMinusOne(byteWriter.getBits(currentEntry, 8));
                    }
                }
            }

            start += 16;
        }
    }
}
