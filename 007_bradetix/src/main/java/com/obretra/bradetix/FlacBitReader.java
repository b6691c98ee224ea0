package com.obretra.bradetix;

import java.io.IOException;

/**
 * Reads bits most significant first from a BitInputStream, taking a byte only when the bits of the
 * last one are used up, so after whole bytes of bits the stream can be read directly again.
 */
public class FlacBitReader {
    private final BitInputStream in;
    private int current;
    private int bitsLeft;

    public FlacBitReader(BitInputStream in) {
        this.in = in;
    }

    public int readBits(int count) throws IOException {
        int value = 0;
        while (count > 0) {
            if (bitsLeft == 0) {
                current = in.read();
                if (current < 0) {
                    throw new IOException("End of stream inside a FLAC frame");
                }
                bitsLeft = 8;
            }
            int taken = Math.min(count, bitsLeft);
            bitsLeft -= taken;
            value = value << taken | (current >> bitsLeft & (1 << taken) - 1);
            count -= taken;
        }
        return value;
    }

    /**
     * Counts zero bits up to the next one bit, which is consumed too.
     */
    public int readUnary() throws IOException {
        int zeros = 0;
        while (readBits(1) == 0) {
            zeros++;
        }
        return zeros;
    }

    public boolean isAtEnd() throws IOException {
        if (bitsLeft > 0) {
            return false;
        }
        current = in.read();
        if (current < 0) {
            return true;
        }
        bitsLeft = 8;
        return false;
    }

    public void alignToByte() {
        bitsLeft = 0;
    }
}
