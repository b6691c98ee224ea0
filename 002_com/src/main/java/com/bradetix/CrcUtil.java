/*
 * Table-driven CRC-32 over byte arrays using polynomial 0x04C11DB7 in MSB-first form, with no bit
 * reflection and no final XOR. The 256-entry lookup table is built once at class load.
 */
package com.bradetix;

public class CrcUtil {

    protected static final int POLYNOMIAL = 0x04C11DB7;

    private static int[] TABLE = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int crc = i << 24;
            for (int j = 0; j < 8; j++) {
                if ((crc & 0x80000000) != 0) {
                    crc = (crc << 1) ^ POLYNOMIAL;
                } else {
                    crc = crc << 1;
                }
            }
            TABLE[i] = crc;
        }
    }

    public static int compute(byte[] data) {
        return computeFrom(data, 0);
    }

    /**
     * Passing an earlier result as crc lets data be checksummed in chunks: computeFrom(b,
     * compute(a)) equals the CRC of a followed by b.
     */
    public static int computeFrom(byte[] data, int crc) {
        for (int i = 0; i < data.length; i++) {
            // Because & binds tighter than ^, the index is the top byte of crc XOR the data byte,
            // always 0..255.
            int pos = (crc >>> 24) & 0xFF ^ data[i] & 0xFF;
            crc = (crc << 8) ^ TABLE[pos];
        }
        return crc;
    }
}
