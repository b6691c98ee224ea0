/*
 * Checks stream packets for a recognized model header and picks a parser from the header's fourth
 * byte.
 */
package com.obretra.bradetix;

public class ModelParserFactory extends AbstractStreamFactory {
    public static boolean canParse(StreamPacket packet) {
        if (!packet.isFinished()) {
            return false;
        }

        return hasValidHeader(packet);
    }

    protected static boolean hasValidHeader(StreamPacket packet) {
        byte[] bytes = packet.getBytes();
        // Packets shorter than 52 bytes are rejected before the magic comparison.
        if (bytes.length < 52) {
            return false;
        }
        return AsciiBytes.regionMatches(ModelDataProvider.HEADER_MAGIC, bytes, 0) ||
                AsciiBytes.regionMatches(ModelDataProvider.ALT_HEADER_MAGIC, bytes, 0);
    }

    public static ModelDataProvider createParser(StreamPacket packet) {
        // A packet without a valid header falls back to ModelFileData; this method does not check
        // isFinished.
        if (!hasValidHeader(packet)) {
            return new ModelFileData(packet);
        }
        // The fourth header byte selects the parser variant
        return switch (packet.getBytes()[3]) {
            case 98 -> {
                yield new BinaryModelParser(packet);
            }
            case 104 -> {
                yield new TextModelParser(packet);
            }
            // Any other fourth-byte value is treated the same as an invalid header.
            default -> {
                yield new ModelFileData(packet);
            }
        };
    }
}
