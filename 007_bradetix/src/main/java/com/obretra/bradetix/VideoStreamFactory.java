/*
 * Writes and checks a seven-byte header on stream packets and picks a packet wrapper from the
 * first byte. create maps first bytes -128, -127 and -126 to KeyframeStream, TheoraCommentsPacket
 * and OggIdentificationPacket when hasHeader passes, and falls back to ModelFile otherwise.
 */
package com.obretra.bradetix;

public class VideoStreamFactory extends AbstractStreamFactory {
    /**
     * Bytes 1 to 6 are fixed and equal the ones hasHeader compares, so the array needs at least
     * seven bytes.
     */
    protected static void writeHeader(byte[] data, int identificationIndex, int streamSerialNumber) {
        data[0] = AsciiBytes.toByte(identificationIndex);
        data[1] = 116;
        data[2] = 104;
        data[3] = 101;
        data[4] = 111;
        data[5] = 114;
        data[6] = 97;
    }

    public static boolean isValid(StreamPacket packet) {
        // An unfinished packet is invalid without its data being examined.
        return packet.isFinished() ? hasHeader(packet) : false;
    }

    protected static boolean hasHeader(StreamPacket streamPacket) {
        byte[] data = streamPacket.getData();
        // Packets shorter than 16 bytes are rejected even though only the first seven bytes are
        // compared.
        if (data.length < 16) {
            return false;
        } else {
            byte header = data[0];
            return (header == -128 || header == -127 || header == -126) && data[1] == 116 && data[2] == 104 && data[3] == 101 && data[4] == 111 && data[5] == 114 && data[6] == 97;
        }
    }

    public static ModeConstants create(StreamPacket streamPacket) {
        byte header = streamPacket.getData()[0];
        if (hasHeader(streamPacket)) {
            switch(header) {
                case -128:
                    return new KeyframeStream(streamPacket);
                case -127:
                    return new TheoraCommentsPacket(streamPacket);
                case -126:
                    return new OggIdentificationPacket(streamPacket);
            }
        }

        return new ModelFile(streamPacket);
    }
}
