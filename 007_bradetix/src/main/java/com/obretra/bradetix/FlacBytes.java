package com.obretra.bradetix;

import java.io.IOException;
import java.io.InputStream;

/**
 * Big-endian shorts and the UTF-8-style coded frame number of FLAC frame headers.
 */
public class FlacBytes {
    public static int toUnsignedShort(int high, int low) {
        return (high & 0xFF) << 8 | (low & 0xFF);
    }

    public static void putUnsignedShort(byte[] data, int offset, int value) {
        data[offset] = (byte) (value >> 8);
        data[offset + 1] = (byte) value;
    }

    /**
     * The leading one bits of the first byte give the byte count; each following byte adds six
     * bits.
     */
    public static long readUtf8Number(InputStream in) throws IOException {
        int first = in.read();
        if (first < 0) {
            throw new IOException("End of stream in frame number");
        }
        int extra = 0;
        while (extra < 7 && (first & (0x80 >> extra)) != 0) {
            extra++;
        }
        // One leading bit marks a continuation byte, never a first byte.
        if (extra == 1 || extra == 7) {
            throw new IOException("Invalid coded number");
        }
        long value = first & (0x7F >> extra);
        for (int i = 1; i < extra; i++) {
            int next = in.read();
            if (next < 0) {
                throw new IOException("End of stream in frame number");
            }
            value = value << 6 | (next & 0x3F);
        }
        return value;
    }
}
