/*
 * Marks a packet type 7 whose header bytes are filled with the value 5 and whose index is read
 * from the payload.
 */
package com.obretra.bradetix;

public class OggHeaderPacket extends OggPacketBaseWithHeader implements StreamMetadata, IndexedPacket {

    public OggHeaderPacket(StreamPacket streamPacket) {
        super(streamPacket);
    }

    public OggHeaderPacket() {
    }

    @Override
    public int getType() {
        return 7;
    }

    @Override
    public void fillHeader(byte[] data, int offset) {
        ArrayUtils2.fill(data, 5, offset);
    }

    /**
     * Returns byte 8, as converted by AsciiBytes.unsigned, plus one. A byte value of 3 gives 4. A
     * null payload, or one shorter than 10 bytes, gives 0.
     */
    public int getPacketIndex() {
        byte[] bytes = getBytes();
        int index = -1;
        if (bytes != null && bytes.length >= 10) {
            index = AsciiBytes.unsigned(bytes[8]);
        }
        return index + 1;
    }
}
