package com.bradetix;

public class AudioHeaderPacket extends AbstractByteDataHolder
        implements FrameDecoder, AudioCodec {

    public AudioHeaderPacket(ItemSettings stream) {
        super(stream);
    }

    public AudioHeaderPacket() {
    }

    @Override
    public int getFrameSize() {
        // The type byte plus the six-byte signature written by decodeFrame.
        return 7;
    }

    @Override
    public void decodeFrame(byte[] buffer, int frameSize) {
        AudioStreamHeaderUtil.writeHeader(buffer, 5, frameSize);
    }

    /** Value read from byte 8 plus one, or 0 when the data is missing or too short. */
    public int getVersion() {
        var buffer = getBytes();
        var value = -1;
        // Needs at least 10 bytes, though only byte 8 is read. Missing or short data gives -1 + 1
        // = 0.
        if (buffer != null && buffer.length >= 10) {
            value = AsciiBytes.toInt(buffer[8]);
        }
        return value + 1;
    }
}
