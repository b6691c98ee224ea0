/*
 * Classifies stream packets for audio decoding: a packet counts as a Speex header when its data is
 * at least 72 bytes long and begins with the Speex name bytes, and createDecoder maps each packet
 * to one of three source types.
 */
package com.obretra.bradetix;

public class AudioDecoderFactory extends AbstractStreamFactory {
    public static boolean canDecode(StreamPacket streamPacket) {
        if (!streamPacket.isFinished()) {
            return false;
        }
        return matchesHeader(streamPacket);
    }

    protected static boolean matchesHeader(StreamPacket streamPacket) {
        byte[] header = streamPacket.getData();

        // 检查数据长度，至少需要足够的空间容纳一个基本头部结构
        if (header.length < 72) {
            return false;
        }

        // 检查文件签名，确认是否为支持的音频格式
        if (AsciiBytes.startsWith(SpeexConstants.SPEEX_NAME_BYTES, header, 0)) {
            return true;
        }

        return false;
    }

    /**
     * Unlike canDecode, this does not require a finished packet; a header match wins, then source
     * index 1 at timestamp 0, and every other packet falls back to ByteSource.
     */
    public static SpeexConstants createDecoder(StreamPacket streamPacket) {
        if (matchesHeader(streamPacket)) {
            return new SpeexHeaderSource(streamPacket);
        }
        if (streamPacket.getSourceIndex() == 1 && streamPacket.getTimestamp() == 0) {
            return new InitialPacketSource(streamPacket);
        }
        return new ByteSource(streamPacket);
    }
}
