package com.obretra.bradetix;

/**
 * An audio data packet of an Ogg stream, from a read StreamPacket or from bytes.
 */
public class OggPacketBase implements AudioChunk {
    private final StreamPacket source;
    private final byte[] data;

    public OggPacketBase(StreamPacket source) {
        this.source = source;
        this.data = source.getData();
    }

    public OggPacketBase(byte[] data) {
        this.source = null;
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    protected StreamPacket getSource() {
        return source;
    }

    /**
     * Whether the packet was the last of its stream.
     */
    protected boolean isPayloadValid() {
        return source != null && source.isClosed();
    }
}
