/*
 * Decodes one section of short samples in blocks of 16. Three passes do the work: the first reads
 * each block's code and escape count, the second fills the block's samples, and the third appends
 * the escaped extra bits. The codes, with their escape counts packed in, then go to ChunkWriter
 * for scaling.
 */
package com.bradetix;

class SectionDataDecoder {
    /**
     * codes and runs hold 20 entries each, so at most 20 blocks fit.
     */
    static void decodeBlocks(BitWriter bits, short[] samples, int tableIndex, int scale, int sectionSize) {
        int[] codes = new int[20];
        int[] runs = new int[20];

        // tableIndex is halved to pick a selector, so indexes 2 and 3 share one.
        int table = bits.readSymbol(HuffmanTables.tableSelectors[tableIndex >> 1], 8);
        FixedPointMath.requireState(true);
        // The block count is sectionSize over 16, rounded up only in the 120 case. For example,
        // 120 >> 4 is 7, and 7 × 16 = 112 < 120, so an eighth block is added.
        int blockCount = sectionSize >> 4;
        if (blockCount * 16 < sectionSize) {
            FixedPointMath.requireState(sectionSize == 120);
            blockCount++;
        }

        // Code 17 is an escape: each occurrence adds one extra low bit per sample of the block
        for (int block = 0; block < blockCount; block++) {
            runs[block] = 0;
            codes[block] = bits.readSymbol(HuffmanTables.codeTables[table], 8);
            while (codes[block] == 17) {
                runs[block]++;
                // After ten escapes, the extra argument passed to the read changes from 0 to 1.
                codes[block] = bits.readSymbol(HuffmanTables.codeTables[9], runs[block] == 10 ? 1 : 0, 8);
            }
        }

        for (int block = 0; block < blockCount; block++) {
            if (codes[block] > 0) {
                SectionWriter.decodeSection(samples, FixedPointMath.blockOffset(block, 16), bits, codes[block]);
            } else {
                // A code of zero means the whole block is silent, so its 16 samples are zeroed
                // instead of decoded.
                ArrayHelper.fillRange(samples, (short) 0, FixedPointMath.blockOffset(block, 16), 16);
            }
        }

        for (int block = 0; block < blockCount; block++) {
            if (runs[block] > 0) {
                int runLength = runs[block];
                int base = FixedPointMath.blockOffset(block, 16);
                for (int row = 0; row < 16; row++) {
                    int value = samples[base + row];
                    for (int bit = 0; bit < runLength; bit++) {
                        // Each sample takes runLength more symbols from runTable, and they are
                        // folded in through shiftLeft one step at a time.
                        value = FixedPointMath.shiftLeft(value, 1) + bits.readSymbol(HuffmanTables.runTable, 8);
                    }
                    samples[base + row] = (short) value;
                }
                // The escape count is packed above bit 5 so that scaling can see it. For example,
                // code 4 with two escapes becomes 4 | 64 = 68.
                codes[block] |= runLength << 5;
            }
        }

        ChunkWriter.scaleShortBlock(bits, samples, sectionSize, tableIndex, scale, codes);
    }
}
