package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

class OggPacketsTest {
    /** The first packet of an Ogg stream, alone on its page: 27 header bytes, the segment table, then the data. */
    static byte[] firstPacket(byte[] ogg) {
        int segments = ogg[26] & 0xFF;
        int length = 0;
        for (int i = 0; i < segments; i++) {
            length += ogg[27 + i] & 0xFF;
        }
        return Arrays.copyOfRange(ogg, 27 + segments, 27 + segments + length);
    }

    @Test
    void vorbisIdentificationHeaderReadsBackAsWritten() throws Exception {
        byte[] written = firstPacket(SoundStreamsTest.resource("stereo.ogg"));
        VorbisIdHeader header = new VorbisIdHeader(new StreamPacket(written));
        assertEquals(2, header.getChannels());
        assertEquals(8000, header.getSampleRate());
        assertArrayEquals(written, header.toPacket().getData());

        VorbisIdHeader made = new VorbisIdHeader();
        made.setChannels(1);
        made.setSampleRate(48000);
        made.setShortBlockSize(256);
        made.setLongBlockSize(2048);
        VorbisIdHeader read = new VorbisIdHeader(made.toPacket());
        assertEquals(1, read.getChannels());
        assertEquals(48000, read.getSampleRate());
        assertEquals(256, read.getShortBlockSize());
        assertEquals(2048, read.getLongBlockSize());

        written[29] = 0;
        assertThrows(IllegalArgumentException.class, () -> new VorbisIdHeader(new StreamPacket(written)));
    }

    @Test
    void opusPacketCountsFramesAndSamplesFromItsTocByte() {
        // Config 31 (20 ms frames), code 0: one frame; code 3 with a count byte of 5: five frames.
        OpusPacket one = new OpusPacket(new byte[] {(byte) 0xF8, 1, 2});
        OpusPacket five = new OpusPacket(new byte[] {(byte) 0xFB, 5, 1, 2});
        assertEquals(1, one.getFrameCount());
        assertEquals(960, one.getSampleCount());
        assertEquals(5, five.getFrameCount());
        assertEquals(4800, five.getSampleCount());
    }
}
