/*
 * Reads an InputStream as a bit sequence, taking the most significant bit of each byte first.
 * currentByte holds the unread low bits and bitsLeft counts them. readBits is the only method that
 * reads the stream, and the unary readers and readRemainingBits are built on it. Once the end of
 * the stream is reached, a flag makes every later read return -1.
 */
package com.bradetix;

import java.io.IOException;
import java.io.InputStream;

public class BitInputStream {
    private InputStream input;
    private int currentByte = 0;
    private int bitsLeft = 0;
    private boolean endOfStream = false;

    public BitInputStream(InputStream input) {
        this.input = input;
    }

    /**
     * 读取指定位数的位流
     * @param numBits 要读取的位数
     * @return 读取的整数值，如果流结束返回-1
     */
    public int readBits(int numBits) throws IOException {
        int result = 0;

        // Each pass takes at most bitsLeft bits and appends them to result; e.g. byte 0xB4
        // (10110100) read with 3 bits gives shift 5 and bits 101 = 5, leaving 10100 with bitsLeft
        // 5.
        while (numBits > 0 && !endOfStream) {
            // 如果当前字节用完了，读取下一个字节
            if (bitsLeft == 0) {
                currentByte = input.read();
                if (currentByte == -1) {
                    endOfStream = true;
                    // Any bits already gathered for this call are dropped.
                    return -1;
                }
                bitsLeft = 8;
            }

            // 计算本次可以读取的位数
            int bitsToRead = Math.min(bitsLeft, numBits);

            // 从当前字节中提取位
            int shift = bitsLeft - bitsToRead;
            int mask = (1 << shift) - 1;
            int bits = (currentByte >> shift);

            result = (result << bitsToRead) + bits;
            numBits -= bitsToRead;
            bitsLeft -= bitsToRead;
            currentByte &= mask;
        }

        return endOfStream ? -1 : result;
    }

    /**
     * 读取一个一元编码（unary coding）的数字
     * 即读取连续的1然后读取一个0作为结束标志
     */
    public int readUnaryOnes() throws IOException {
        int count = 0;
        // Stops at the first 0, or at end of stream where readBits returns -1.
        while (readBits(1) == 1) {
            count++;
        }
        return count;
    }

    /**
     * 读取一个一元编码（unary coding）的数字
     * 即读取连续的0然后读取一个1作为结束标志
     */
    public int readUnaryZeros() throws IOException {
        int count = 0;
        while (readBits(1) == 0) {
            count++;
        }
        return count;
    }

    /**
     * 读取剩余的所有位
     * @return 剩余位组成的整数值，如果没有剩余位返回-1
     */
    public int readRemainingBits() throws IOException {
        // Only the bits left in the current byte are read; no new byte is fetched.
        if (bitsLeft == 0) {
            return -1;
        }
        return readBits(bitsLeft);
    }

    /**
     * 检查是否到达流末尾
     */
    public boolean isEndOfStream() {
        return endOfStream;
    }
}
