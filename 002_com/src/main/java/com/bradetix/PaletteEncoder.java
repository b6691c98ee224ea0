/*
 * Tries three tables in turn. For each table it encodes every segment with the nearest-vertex
 * search, summing symbol costs and carrying a running error from segment to segment. The cheapest
 * table's index, symbols and final error are kept. Codewords from the chosen codebook are then
 * written as five shorts per segment, and the caller's error holder is updated.
 */
package com.bradetix;

class PaletteEncoder {
    static void encodeWithBestTable(short[] out, byte[] tempBytes, ByteHolder huffmanIdx, IntHolder error, int[] palette, int base, int suffixTransform, int segments) {
        // Only four slots, so segments must not exceed 4. tempBytes needs at least segments
        // entries and out at least segments * 5.
        byte[] indices = new byte[4]; // Temporary buffer

        int bestCost = Integer.MAX_VALUE;
        int bestError = 0;

        for (int table = 0; table < 3; table++) {
            // Every table starts from the caller's incoming error, so the tables are compared from
            // the same state.
            int err = error.value;
            int costAccum = 0;
            int shift = 0;
            int scale = 0;

            int errorThreshold = 51;

            short[] offset = HuffmanTables.baseTables[table];
            byte[][] dict = HuffmanTables.codeBooks[table];
            short[] vectors = HuffmanTables.stepTables[table];
            byte col = HuffmanTables.bitWidths[table];

            for (int k = 0; k < segments; k++) {
                // Derived from the running error err, so each segment's search depends on the
                // error the previous segments left.
                int biasedError = BitMath.dequantize(0x14d5 - err + 0x380) - errorThreshold;

                ByteHolder bestSymbolHolder = new ByteHolder(indices[k]);
                IntHolder minCostHolder = new IntHolder(0);
                IntHolder newErrorHolder = new IntHolder(0);

                NearestVertexFinder.findNearestVertex(
                        bestSymbolHolder, minCostHolder, newErrorHolder,
                        out, shift,
                        palette, scale,
                        dict, vectors, offset,
                        base, biasedError, col
                );

                int symbolCost = minCostHolder.value;
                int updatedError = newErrorHolder.value;
                indices[k] = bestSymbolHolder.value;

                costAccum = BitMath.add(costAccum, symbolCost);
                // The max keeps the running error at zero or above.
                err = BitMath.max(0, err + BitMath.quantize(errorThreshold + updatedError) - 0x380);
                // shift and scale advance by 5 and 25 per segment; they are passed with out and
                // palette into the search.
                shift += 5;
                scale += 25;
            }

            // Capping below Integer.MAX_VALUE means table 0 always beats the initial bestCost.
            // huffmanIdx and tempBytes are therefore always set before the write-out.
            int totalCost = BitMath.min(0x7FFFFFFE, costAccum);

            // Keep the cheapest table's index and symbols
            if (totalCost < bestCost) {
                bestCost = totalCost;
                huffmanIdx.value = (byte) table;
                System.arraycopy(indices, 0, tempBytes, 0, segments);
                bestError = err;
            }

            // With suffixTransform nonzero, the search stops as soon as a table's cost is under
            // the threshold, and later tables are not tried.
            if (suffixTransform != 0 && totalCost < 0x3010) break;
        }

        // Write encoded codeword indices to output
        byte[][] dict = HuffmanTables.codeBooks[huffmanIdx.value];
        for (int i = 0; i < segments; i++) {
            for (int j = 0; j < 5; j++) {
                // Segment i fills out[i*5] to out[i*5+4]; for example, segment 2 writes out[10] to
                // out[14].
                out[i * 5 + j] = (short) BitMath.shiftBits(dict[tempBytes[i]][j], 0x0007);
            }
        }

        // The error reported back is the one from the winning table.
        error.value = bestError;
    }
}
