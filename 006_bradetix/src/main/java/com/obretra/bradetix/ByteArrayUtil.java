/*
 * Converts between an int and four big-endian bytes, so the array toBytes returns, read by
 * fromBytes at offset 0, gives back the original value.
 */
package com.obretra.bradetix;

public final class ByteArrayUtil {
    public static byte[] toBytes(int value) {
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            bytes[3 - i] = (byte) (value >> (8 * i));
        }
        return bytes;
    }

    // Reads a big-endian int from four bytes starting at offset
    public static int fromBytes(byte[] bytes, int offset) {
        int result = 0;
        for (int i = 0; i < 4; i++) {
            // Masking with 255 stops sign extension: a byte of 0xFF adds 255 to its position, not
            // -1.
            result += (bytes[i + offset] & 255) << (8 * (4 - (i + 1)));
        }
        return result;
    }
}
