/*
 * Reads an InputStream as a sequence of bits, taking the most significant bit of each byte first
 * and buffering one byte at a time. currentByte holds the unread low bits of that byte and
 * bitsRemaining counts them. readBits is the only method that fetches bytes, and the run and
 * remainder helpers are built on it. Once the stream runs out, endOfStream stays set and every
 * later read returns -1.
 */
package com.obretra.bradetix;

import java.io.IOException;
import java.io.InputStream;

public class BitReader {
    private InputStream input;
    private int currentByte;
    private int bitsRemaining;
    private boolean endOfStream;

    public BitReader(InputStream in) {
        currentByte = 0;
        bitsRemaining = 0;
        endOfStream = false;
        this.input = in;
    }

    public int readBits(int n) throws IOException {
        int result = 0;
        int remaining = n;
        while (remaining > 0 && !endOfStream) {
            if (bitsRemaining == 0) {
                currentByte = input.read();
                if (currentByte == -1) {
                    endOfStream = true;
                    // Bits already gathered for this call are dropped, and the caller sees only
                    // -1.
                    return -1;
                }
                bitsRemaining = 8;
            }

            int bitsToRead = Math.min(bitsRemaining, remaining);
            int shift = bitsRemaining - bitsToRead;
            int mask = (1 << shift) - 1;
            // Example: for byte 0b10110010, readBits(3) has bitsToRead 3 and shift 5, so the
            // result is 0b101 = 5 and currentByte becomes 0b10010 with 5 bits left.
            result = (result << bitsToRead) + (currentByte >> shift);
            currentByte = currentByte & mask;
            bitsRemaining -= bitsToRead;
            remaining -= bitsToRead;
        }
        if (endOfStream) {
            return -1;
        }
        return result;
    }

    public int readOnesRun() throws IOException {
        int count = 0;
        // Stops at the first 0 or at end of stream; the terminating 0 is consumed but not counted.
        while (readBits(1) == 1) {
            count++;
        }
        return count;
    }

    public int readZerosRun() throws IOException {
        int count = 0;
        while (readBits(1) == 0) {
            count++;
        }
        return count;
    }

    public int readRemainingBits() throws IOException {
        // Returns -1 without reading a new byte when the buffered byte is used up; otherwise it
        // drains the rest of that byte so the next read starts on a byte boundary.
        if (bitsRemaining == 0) {
            return -1;
        }
        return readBits(bitsRemaining);
    }

    public boolean isEndOfStream() {
        return endOfStream;
    }
}
