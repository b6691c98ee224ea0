/*
 * Holds a FLAC STREAMINFO metadata block, passing block type 0 to the superclass. The array
 * constructor unpacks it from raw bytes, and writeTo packs the same fields back out in the same
 * order, so a parsed block writes back to the same 34 bytes. Between the two, the fields are plain
 * properties with getters and setters.
 */
package com.obretra.bradetix;

import java.io.IOException;
import java.io.OutputStream;

public class FlacStreamInfo extends MetadataBlockBase {
    private int minBlockSize;
    private int maxBlockSize;
    private int minFrameSize;
    private int maxFrameSize;
    private int sampleRate;
    private int channels;
    private int bitsPerSample;
    private long totalSamples;
    private byte[] md5;

    /**
     * An empty block starts with zeroed fields and a zeroed 16-byte MD5 array, so writeTo always
     * has 16 digest bytes to write.
     */
    public FlacStreamInfo() {
        super((byte) 0);
        this.md5 = new byte[16];
    }

    /**
     * Reads 34 bytes starting at pos: 2 + 2 + 3 + 3 size bytes, 8 packed bytes and 16 MD5 bytes; a
     * shorter array throws an IndexOutOfBoundsException.
     */
    public FlacStreamInfo(byte[] data, int pos) {
        super((byte) 0);
        minBlockSize = AsciiBytes.combine(AsciiBytes.unsigned(data[pos++]), AsciiBytes.unsigned(data[pos++]));
        maxBlockSize = AsciiBytes.combine(AsciiBytes.unsigned(data[pos++]), AsciiBytes.unsigned(data[pos++]));
        minFrameSize = (int) AsciiBytes.combine(AsciiBytes.unsigned(data[pos++]), AsciiBytes.unsigned(data[pos++]), AsciiBytes.unsigned(data[pos++]));
        maxFrameSize = (int) AsciiBytes.combine(AsciiBytes.unsigned(data[pos++]), AsciiBytes.unsigned(data[pos++]), AsciiBytes.unsigned(data[pos++]));
        // These 8 bytes hold 64 bits: a 20-bit sample rate, 3 bits of channels minus one, 5 bits
        // of bits per sample minus one, and 36 bits of total samples.
        int[] bitWise = new int[8];
        for (int i = 0; i < 8; i++) {
            bitWise[i] = AsciiBytes.unsigned(data[i + pos]);
        }
        pos += 8;
        // Example: bytes 0x0A, 0xC4, 0x42 give (10 << 12) + (196 << 4) + 4 = 40960 + 3136 + 4 =
        // 44100, and the 0x2 in the low nibble of 0x42 gives channels (2 >> 1) + 1 = 2.
        sampleRate = (bitWise[0] << 12) + (bitWise[1] << 4) + ((bitWise[2] & 0xF0) >> 4);
        channels = (((bitWise[2] & 0x0E) >> 1) + 1);
        // Bit depth spans two bytes: the last bit of byte 2 is its high bit and the top nibble of
        // byte 3 its low four bits, with the +1 undoing the stored minus one.
        bitsPerSample = (((bitWise[2] & 0x01) << 4) + ((bitWise[3] & 0xF0) >> 4) + 1);
        // Total samples is 36 bits, taken from the low nibble of byte 3 plus bytes 4 to 7; the
        // long casts stop the shifts by 32 and 24 from overflowing int.
        totalSamples = (((long) (bitWise[3] & 0x0F) << 32) + ((long) bitWise[4] << 24) + (bitWise[5] << 16) + (bitWise[6] << 8) + bitWise[7]);
        md5 = new byte[16];
        System.arraycopy(data, pos, md5, 0, 16);
    }

    @Override
    protected void writeTo(OutputStream out) throws IOException {
        AsciiBytes.writeU16(out, minBlockSize);
        AsciiBytes.writeU16(out, maxBlockSize);
        AsciiBytes.writeU24(out, minFrameSize);
        AsciiBytes.writeU24(out, maxFrameSize);
        // Rebuilds the 64-bit field in the constructor's layout, masking each value to its width
        // so an out-of-range setter value cannot spill into neighbouring bits; channels and bits
        // per sample are stored minus one.
        long packed = ((long) (sampleRate & 0xFFFFF) << 44) | ((long) ((channels - 1) & 0x7) << 41)
                | ((long) ((bitsPerSample - 1) & 0x1F) << 36) | (totalSamples & 0xFFFFFFFFFL);
        // Writes the packed long big-endian, most significant byte first, matching the order the
        // constructor reads.
        for (int i = 7; i >= 0; i--) {
            out.write((int) (packed >>> (i * 8)));
        }
        // md5 must be exactly 16 bytes long for the block to keep its fixed size.
        out.write(md5);
    }

    public int getMinBlockSize() {
        return this.minBlockSize;
    }

    public void setMinBlockSize(int minBlockSize) {
        this.minBlockSize = minBlockSize;
    }

    public int getMaxBlockSize() {
        return this.maxBlockSize;
    }

    public void setMaxBlockSize(int maxBlockSize) {
        this.maxBlockSize = maxBlockSize;
    }

    public int getMinFrameSize() {
        return this.minFrameSize;
    }

    public void setMinFrameSize(int minFrameSize) {
        this.minFrameSize = minFrameSize;
    }

    public int getMaxFrameSize() {
        return this.maxFrameSize;
    }

    public void setMaxFrameSize(int maxFrameSize) {
        this.maxFrameSize = maxFrameSize;
    }

    public int getSampleRate() {
        return this.sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getChannels() {
        return this.channels;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public int getBitsPerSample() {
        return this.bitsPerSample;
    }

    public void setBitsPerSample(int bitsPerSample) {
        this.bitsPerSample = bitsPerSample;
    }

    public long getTotalSamples() {
        return this.totalSamples;
    }

    public void setTotalSamples(long totalSamples) {
        this.totalSamples = totalSamples;
    }

    /**
     * No reserved bits are stored, so this always reports 0.
     */
    public int getReservedBits() {
        return 0;
    }

    public byte[] getMd5() {
        return this.md5;
    }

    public void setMd5(byte[] md5) {
        this.md5 = md5;
    }
}
