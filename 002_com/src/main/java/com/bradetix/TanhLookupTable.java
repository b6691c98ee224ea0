package com.bradetix;

/**
 * tanh at steps of 0.04 from 0 to 8 (201 entries), the table TanhNetwork.tanhApprox rounds into.
 */
final class TanhLookupTable {
    static final float[] table = new float[201];

    static {
        for (int i = 0; i < table.length; i++) {
            table[i] = (float) Math.tanh(0.04 * i);
        }
    }

    private TanhLookupTable() {
    }
}
