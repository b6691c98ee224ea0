/*
 * Reads and rebuilds the Vorbis identification header, whose fields sit at fixed byte offsets
 * after the 7-byte type and signature prefix. The parsing constructor requires version 0 and a
 * non-zero framing byte at offset 29, and throws IllegalArgumentException otherwise. toPacket
 * writes the same layout into a 30-byte buffer. The short and long block sizes share one byte as
 * two 4-bit base-2 exponents.
 */
package com.obretra.bradetix;

public class VorbisIdHeader extends AbstractStreamFactory implements StreamInfo, OggPacketInterface {
    private int version;
    private int channels;
    private long sampleRate;
    private int bitrateMaximum;
    private int bitrateNominal;
    private int bitrateMinimum;
    private int blockSizeByte;

    public VorbisIdHeader() {
        version = 0;
    }

    public VorbisIdHeader(StreamPacket streamPacket) {
        super(streamPacket);
        byte[] packetData = getPacketData();
        // readUInt32 returns a long; it is narrowed to int here because only version 0 is
        // accepted.
        int version2 = (int)AsciiBytes.readUInt32(packetData, 7);
        version = version2;
        if (version2 != 0) {
            throw new IllegalArgumentException("Unsupported vorbis version " + version + " detected");
        }
        channels = packetData[11];
        sampleRate = AsciiBytes.readUInt32(packetData, 12);
        bitrateMaximum = (int)AsciiBytes.readUInt32(packetData, 16);
        bitrateNominal = (int)AsciiBytes.readUInt32(packetData, 20);
        bitrateMinimum = (int)AsciiBytes.readUInt32(packetData, 24);
        // Stored unsigned (0..255) so both nibbles survive for the block-size accessors.
        blockSizeByte = AsciiBytes.unsigned(packetData[28]);
        if (packetData[29] == 0) {
            throw new IllegalArgumentException("Framing bit not set, invalid");
        }
    }

    @Override
    public int getPacketType() {
        return 7;
    }

    @Override
    public void writePacket(byte[] data, int offset) {
        ArrayUtils2.fill(data, 1, offset);
    }

    @Override
    public StreamPacket toPacket() {
        byte[] bArr = new byte[30];
        // The header fields are written after writePacket, so they overwrite whatever it put at
        // offsets 7 through 29.
        writePacket(bArr, bArr.length);
        AsciiBytes.writeUInt32(bArr, 7, version);
        bArr[11] = AsciiBytes.toByte(channels);
        AsciiBytes.writeUInt32(bArr, 12, sampleRate);
        AsciiBytes.writeUInt32(bArr, 16, bitrateMaximum);
        AsciiBytes.writeUInt32(bArr, 20, bitrateNominal);
        AsciiBytes.writeUInt32(bArr, 24, bitrateMinimum);
        bArr[28] = AsciiBytes.toByte(blockSizeByte);
        // The framing byte is always 1, which satisfies the constructor's check when the packet is
        // parsed again.
        bArr[29] = 1;
        // The filled buffer is handed to the base class before it builds the resulting packet.
        writeData(bArr);
        return super.toPacket();
    }

    public int getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return Integer.toString(version);
    }

    public int getChannels() {
        return channels;
    }

    public void setChannels(int i) {
        channels = i;
    }

    @Override
    public int getChannelCount() {
        return channels;
    }

    public long getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(long j) {
        sampleRate = j;
    }

    @Override
    public int getSampleRateInt() {
        // Narrows the unsigned 32-bit rate to int; rates above Integer.MAX_VALUE would come out
        // negative.
        return (int)sampleRate;
    }

    @Override
    public int getPadding() {
        return 0;
    }

    public int getBitrateMaximum() {
        return bitrateMaximum;
    }

    public void setBitrateMaximum(int i) {
        bitrateMaximum = i;
    }

    public int getBitrateNominal() {
        return bitrateNominal;
    }

    public void setBitrateNominal(int i) {
        bitrateNominal = i;
    }

    public int getBitrateMinimum() {
        return bitrateMinimum;
    }

    public void setBitrateMinimum(int i) {
        bitrateMinimum = i;
    }

    // Low nibble holds log2 of the short block size, high nibble log2 of the long block size
    public int getShortBlockSize() {
        // For example, byte 0xB8 (184) has low nibble 8, so short = 2^8 = 256. Its high nibble 11
        // gives long = 2048.
        return (int)Math.pow(2.0d, blockSizeByte & 15);
    }

    public void setShortBlockSize(int i) {
        // Keeps the high nibble (mask 240) and adds floor(log2(i)); e.g. 256 → 8. A non-power such
        // as 300 truncates to 8 too. The exponent must stay within 0..15 to fit the low nibble.
        blockSizeByte = (blockSizeByte & 240) + ((int)(Math.log(i) / Math.log(2.0d)));
    }

    public int getLongBlockSize() {
        return (int)Math.pow(2.0d, (blockSizeByte & 240) >> 4);
    }

    public void setLongBlockSize(int i) {
        // Keeps the low nibble and shifts the exponent into the high nibble; e.g. 2048 → 11 → 176.
        blockSizeByte = (blockSizeByte & 15) + ((int)(Math.log(i) / Math.log(2.0d)) << 4);
    }
}
