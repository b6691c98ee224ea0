/*
 * Reads and rebuilds a Vorbis identification header. The packet constructor reads version, channel
 * count, sample rate, three bitrates and packed block sizes from fixed offsets in the packet data.
 * It rejects a non-zero version or a zero framing byte. The no-argument constructor leaves every
 * field at zero to be filled through setters. toPacket writes the fields back to the same offsets
 * in a 30-byte array and hands the array to the parent through writeData.
 */
package com.bradetix;

import com.obretra.bradetix.AbstractStreamFactory;
import com.obretra.bradetix.ArrayUtils2;
import com.obretra.bradetix.AsciiBytes;
import com.obretra.bradetix.StreamInfo;
import com.obretra.bradetix.StreamPacket;

public class VorbisIdHeader extends AbstractStreamFactory implements AudioCodec, StreamInfo {

    private int vorbisVersion;
    private int channels;
    private long sampleRate;
    private int bitrateMaximum;
    private int bitrateNominal;
    private int bitrateMinimum;
    // Low nibble: log2 of the short block size, high nibble: log2 of the long block size
    private int blockSizes;

    public VorbisIdHeader() {
        vorbisVersion = 0;
    }

    public VorbisIdHeader(StreamPacket text) {
        super(text);

        byte[] headerBytes = getPacketData();
        // The offsets follow the Vorbis identification layout: the first 7 bytes are the packet
        // type and signature, so fields start at 0x07. The cast to int reads the four bytes as
        // signed, so an all-ones field comes out as -1.
        vorbisVersion = (int) AsciiBytes.readUInt32(headerBytes, 0x07);
        if (vorbisVersion != 0)
            throw new IllegalArgumentException("Unsupported vorbis version " + this.vorbisVersion + " detected");
        channels = headerBytes[0x0B];
        // Sample rate stays a long, so rates above Integer.MAX_VALUE stay positive here;
        // getSampleRateInt narrows it.
        sampleRate = AsciiBytes.readUInt32(headerBytes, 0x0C);
        bitrateMaximum = (int) AsciiBytes.readUInt32(headerBytes, 0x10);
        bitrateNominal = (int) AsciiBytes.readUInt32(headerBytes, 0x14);
        bitrateMinimum = (int) AsciiBytes.readUInt32(headerBytes, 0x18);
        // Read unsigned so both nibbles fall in 0 to 15. For example, 0xB8 gives a short block of
        // 2^8 = 256 and a long block of 2^11 = 2048.
        blockSizes = AsciiBytes.unsigned(headerBytes[0x1C]);

        // Any non-zero value at 0x1D counts as a set framing flag.
        if (headerBytes[0x1D] == 0)
            throw new IllegalArgumentException("Framing bit not set, invalid");
    }

    @Override
    public int getFrameSize() {
        return 7;
    }

    @Override
    public void decodeFrame(byte[] dest, int offset) {
        ArrayUtils2.fill(dest, 1, offset);
    }

    @Override
    public StreamPacket toPacket() {
        // 30 bytes reach offset 0x1D, the last field written.
        byte[] headerBytes = new byte[30];
        decodeFrame(headerBytes, headerBytes.length);

        AsciiBytes.writeUInt32(headerBytes, 0x07, vorbisVersion);
        headerBytes[0x0B] = AsciiBytes.toByte(channels);
        AsciiBytes.writeUInt32(headerBytes, 0x0C, sampleRate);
        AsciiBytes.writeUInt32(headerBytes, 0x10, bitrateMaximum);
        AsciiBytes.writeUInt32(headerBytes, 0x14, bitrateNominal);
        AsciiBytes.writeUInt32(headerBytes, 0x18, bitrateMinimum);
        headerBytes[0x1C] = AsciiBytes.toByte(blockSizes);
        // Setting the framing flag lets the constructor accept these bytes when they are parsed
        // again.
        headerBytes[0x1D] = 0b1;

        // The bytes must be handed to the parent before super.toPacket builds the packet from
        // them.
        writeData(headerBytes);
        return super.toPacket();
    }

    public int getVorbisVersion() {
        return vorbisVersion;
    }

    @Override
    public String toString() {
        // Prints only the version number, not the other fields.
        return Integer.toString(vorbisVersion);
    }

    public int getChannels() {
        return channels;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    @Override
    public int getChannelCount() {
        return channels;
    }

    public long getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(long sampleRate) {
        this.sampleRate = sampleRate;
    }

    @Override
    public int getSampleRateInt() {
        return (int) sampleRate;
    }

    @Override
    public int getPadding() {
        return 0;
    }

    public int getBitrateMaximum() {
        return bitrateMaximum;
    }

    public void setBitrateMaximum(int bitrate) {
        this.bitrateMaximum = bitrate;
    }

    public int getBitrateNominal() {
        return bitrateNominal;
    }

    public void setBitrateNominal(int bitrate) {
        this.bitrateNominal = bitrate;
    }

    public int getBitrateMinimum() {
        return bitrateMinimum;
    }

    public void setBitrateMinimum(int bitrateMinimum) {
        this.bitrateMinimum = bitrateMinimum;
    }

    public int getBlocksizeShort() {
        return (int) Math.pow(2, blockSizes & 0xF);
    }

    public void setBlocksizeShort(int blocksize) {
        // The exponent is a floored floating-point log2, so a size that is not a power of two
        // rounds down: 300 gives 8 and reads back as 256.
        int exponent = (int) (Math.log(blocksize) / Math.log(2));
        // Keeps the long-block nibble and adds the exponent into the low nibble. An exponent above
        // 15 would carry into the high nibble.
        this.blockSizes = (this.blockSizes & 0xF0) + exponent;
    }

    public int getBlocksizeLong() {
        return (int) Math.pow(2, (blockSizes & 0xF0) >> 4);
    }

    public void setBlocksizeLong(int blocksizeLong) {
        int exponent = (int) (Math.log(blocksizeLong) / Math.log(2));
        // Keeps the short-block nibble and shifts the exponent into the high nibble, so 2048 gives
        // 11, stored as 0xB0.
        this.blockSizes = (this.blockSizes & 0xF) + (exponent << 4);
    }
}
