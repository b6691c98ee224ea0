package com.bradetix;

public class AudioStreamHeaderUtil {
    /** Writes the packet type byte followed by the {@code vorbis} signature. */
    protected static void writeHeader(byte[] buffer, int id, int frameSize) {
        byte value;
        // The buffer must hold at least 7 bytes: the type byte plus six signature bytes.
        buffer[0] = value = AsciiBytes.fromInt(id);
        value = 118;
        buffer[1] = value;
        value = 111;
        buffer[2] = value;
        value = 114;
        buffer[3] = value;
        value = 98;
        buffer[4] = value;
        value = 105;
        buffer[5] = value;
        value = 115;
        buffer[6] = value;
    }

    /**
     * True when the stream is loaded and its bytes start with a packet type
     * of 1, 3 or 5 followed by the {@code vorbis} signature.
     */
    public static boolean isValidStream(ItemSettings stream) {
        // An unloaded stream is rejected before its bytes are read.
        if (!stream.isLoaded()) {
            return false;
        }
        return hasValidHeader(stream);
    }

    protected static boolean hasValidHeader(ItemSettings stream) {
        var buffer = stream.getBytes();
        // Streams under 16 bytes are rejected, though only bytes 0 to 6 are compared.
        if (buffer.length < 16) {
            return false;
        }
        var id = buffer[0];
        // Only packet types 1, 3 and 5 pass, matching the switch cases below.
        if (!(id == 1 || id == 3 || id == 5)) {
            return false;
        } else if (buffer[1] != 118) {
            return false;
        } else if (buffer[2] != 111) {
            return false;
        } else if (buffer[3] != 114) {
            return false;
        } else if (buffer[4] != 98) {
            return false;
        } else if (buffer[5] != 105) {
            return false;
        } else if (buffer[6] != 115) {
            return false;
        }
        return true;
    }

    /**
     * Creates the packet matching the header's packet type byte, or a
     * {@link RawAudioPacket} when the header is not recognized.
     */
    public static AudioCodec createPacket(ItemSettings stream) {
        if (hasValidHeader(stream)) {
            // Every type that passes the header check has a case here, so the raw fallback is
            // reached only for unrecognized headers.
            switch (stream.getBytes()[0]) {
                case 0x01:
                    return new VorbisIdHeader(stream);
                case 0x03:
                    return new StreamHeaderPacket(stream);
                case 0x05:
                    return new AudioHeaderPacket(stream);
            }
        }
        return new RawAudioPacket(stream);
    }
}
