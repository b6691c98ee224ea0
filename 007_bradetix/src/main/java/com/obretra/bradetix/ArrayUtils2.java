package com.obretra.bradetix;

/**
 * Writes the common start of a Vorbis header packet: the packet type, then "vorbis".
 */
public class ArrayUtils2 {
    private static final byte[] VORBIS = AsciiBytes.toBytes("vorbis");

    /**
     * length is the packet's full length; only the first seven bytes are written.
     */
    public static void fill(byte[] data, int type, int length) {
        data[0] = (byte) type;
        System.arraycopy(VORBIS, 0, data, 1, VORBIS.length);
    }
}
