/*
 * Holds a fixed-size binary header block and converts it both ways: a constructor parses it from a
 * byte array, and writeTo serialises the same fields in the same order. The layout is two 16-bit
 * fields, two 24-bit fields, eight bytes of bit-packed counts and a 16-byte signature, 34 bytes in
 * all. Getters and setters work on the unpacked values.
 */
package com.bradetix;

import com.obretra.bradetix.AsciiBytes;
import com.obretra.bradetix.MetadataBlockBase;

import java.io.IOException;
import java.io.OutputStream;

public class ModelFileHeader extends MetadataBlockBase {
    private int formatVersion;
    private int flags;
    private int width;
    private int height;
    private int sampleCount;
    private int channels;
    private int blockSize;
    private long totalSamples;
    private byte[] signature;

    public ModelFileHeader() {
        super((byte) 0);
        this.signature = new byte[16];
    }

    /**
     * Needs at least offset plus 34 bytes in data; a shorter array makes the indexing or the final
     * copy throw.
     */
    public ModelFileHeader(byte[] data, int offset) {
        super((byte) 0);
        int current = offset;
        this.formatVersion = AsciiBytes.combine(
                AsciiBytes.unsigned(data[current++]),
                AsciiBytes.unsigned(data[current++]));
        this.flags = AsciiBytes.combine(
                AsciiBytes.unsigned(data[current++]),
                AsciiBytes.unsigned(data[current++]));
        this.width = (int) AsciiBytes.combine(
                AsciiBytes.unsigned(data[current++]),
                AsciiBytes.unsigned(data[current++]),
                AsciiBytes.unsigned(data[current++]));
        this.height = (int) AsciiBytes.combine(
                AsciiBytes.unsigned(data[current++]),
                AsciiBytes.unsigned(data[current++]),
                AsciiBytes.unsigned(data[current++]));
        int[] additionalData = new int[8];
        for (int i = 0; i < 8; ++i) {
            additionalData[i] = AsciiBytes.unsigned(data[i + current]);
        }
        current += 8;
        // sampleCount is 20 bits: all of the first two packed bytes plus the high nibble (mask
        // 240) of the third.
        this.sampleCount = (additionalData[0] << 12) + (additionalData[1] << 4) + ((additionalData[2] & 240) >> 4);
        // Bits 3 to 1 of the third byte plus one give 1 to 8 channels; a third byte of 0x4B gives
        // 5 + 1 = 6.
        this.channels = ((additionalData[2] & 14) >> 1) + 1;
        // Five bits, bit 0 of the third byte above the high nibble of the fourth, plus one, give 1
        // to 32; bytes 0x4B and 0x2F give 16 + 2 + 1 = 19.
        this.blockSize = ((additionalData[2] & 1) << 4) + ((additionalData[3] & 240) >> 4) + 1;
        // A 36-bit count built from the fourth byte's low nibble and the last four bytes; the long
        // casts keep the top bits and stop a high fifth byte from turning the sum negative.
        this.totalSamples = ((long) (additionalData[3] & 15) << 32) + ((long) additionalData[4] << 24)
                + (additionalData[5] << 16) + (additionalData[6] << 8) + additionalData[7];
        this.signature = new byte[16];
        System.arraycopy(data, current, this.signature, 0, 16);
    }

    @Override
    protected void writeTo(OutputStream out) throws IOException {
        AsciiBytes.writeU16(out, this.formatVersion);
        AsciiBytes.writeU16(out, this.flags);
        AsciiBytes.writeU24(out, this.width);
        AsciiBytes.writeU24(out, this.height);
        // The packed fields are written back as eight bytes in the same bit layout used when
        // parsing sampleCount, channels, blockSize and totalSamples.
        byte[] packed = new byte[8];
        // Only the low 20 bits of sampleCount survive the byte casts and the nibble mask.
        packed[0] = (byte) (this.sampleCount >> 12);
        packed[1] = (byte) (this.sampleCount >> 4);
        // Out-of-range values wrap: a zero channels or blockSize, as in a new header, writes
        // all-ones bits and reads back as 8 channels and a block size of 32.
        packed[2] = (byte) (((this.sampleCount & 15) << 4) + (((this.channels - 1) & 7) << 1)
                + (((this.blockSize - 1) >> 4) & 1));
        packed[3] = (byte) ((((this.blockSize - 1) & 15) << 4) + (int) ((this.totalSamples >> 32) & 15));
        packed[4] = (byte) (this.totalSamples >> 24);
        packed[5] = (byte) (this.totalSamples >> 16);
        packed[6] = (byte) (this.totalSamples >> 8);
        packed[7] = (byte) this.totalSamples;
        out.write(packed);
        // The signature must be 16 bytes for the output to parse back, because writeTo writes the
        // array at whatever length it has.
        out.write(this.signature);
    }

    public int getFormatVersion() {
        return this.formatVersion;
    }

    public void setFormatVersion(int value) {
        this.formatVersion = value;
    }

    public int getFlags() {
        return this.flags;
    }

    public void setFlags(int value) {
        this.flags = value;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int value) {
        this.width = value;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int value) {
        this.height = value;
    }

    public int getSampleCount() {
        return this.sampleCount;
    }

    public void setSampleCount(int value) {
        this.sampleCount = value;
    }

    public int getChannels() {
        return this.channels;
    }

    public void setChannels(int value) {
        this.channels = value;
    }

    public int getBlockSize() {
        return this.blockSize;
    }

    public void setBlockSize(int value) {
        this.blockSize = value;
    }

    public long getTotalSamples() {
        return this.totalSamples;
    }

    public void setTotalSamples(long value) {
        this.totalSamples = value;
    }

    /**
     * Always 0; no field backs it.
     */
    public int getReservedValue() {
        return 0;
    }

    public byte[] getSignature() {
        return this.signature;
    }

    public void setSignature(byte[] value) {
        this.signature = value;
    }
}
