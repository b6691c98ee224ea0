/*
 * Splits an Ogg test file into packets and checks that the Vorbis identification and comment
 * header classes read them and write them back byte for byte. It also checks a Theora comment
 * packet and Opus frame counting. packets walks the pages in order, joining segments into packets.
 */
package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class OggPacketsTest {
    /** The packets of a one-stream Ogg file: each page has 27 header bytes, a segment table, then the data; a segment under 255 bytes ends a packet. */
    static List<byte[]> packets(byte[] ogg) {
        List<byte[]> packets = new ArrayList<>();
        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        for (int page = 0; page < ogg.length; ) {
            // Byte 26 of the page header holds the segment count, and masking with 0xFF keeps
            // counts above 127 from reading as negative.
            int segments = ogg[page + 26] & 0xFF;
            // Packet data starts after the 27-byte header and one table byte per segment.
            int data = page + 27 + segments;
            for (int i = 0; i < segments; i++) {
                int length = ogg[page + 27 + i] & 0xFF;
                // A 255-byte segment continues into the next one, even across a page, because the
                // buffer is only reset when a packet ends.
                packet.write(ogg, data, length);
                data += length;
                if (length < 255) {
                    packets.add(packet.toByteArray());
                    packet.reset();
                }
            }
            // The next page begins where this page's data ends.
            page = data;
        }
        return packets;
    }

    @Test
    void vorbisIdentificationHeaderReadsBackAsWritten() throws Exception {
        // Packet 0 is the identification header, here for a stereo stream at 8000 Hz.
        byte[] written = packets(SoundStreamsTest.resource("stereo.ogg")).get(0);
        VorbisIdHeader header = new VorbisIdHeader(new StreamPacket(written));
        assertEquals(2, header.getChannels());
        assertEquals(8000, header.getSampleRate());
        // Writing the header back yields exactly the bytes that were read.
        assertArrayEquals(written, header.toPacket().getData());

        // A header built from setters keeps the same values after a round trip through toPacket.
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

        // Clearing byte 29 makes the constructor reject the packet with IllegalArgumentException.
        written[29] = 0;
        assertThrows(IllegalArgumentException.class, () -> new VorbisIdHeader(new StreamPacket(written)));
    }

    @Test
    void commentHeadersReadBackAsWritten() throws Exception {
        // Packet 1 is the comment header.
        byte[] written = packets(SoundStreamsTest.resource("stereo.ogg")).get(1);
        ByteArrayValue comments = new ByteArrayValue(new StreamPacket(written));
        assertTrue(comments.getVendor().startsWith("Xiph.Org libVorbis"));
        assertEquals(List.of("Comment=Processed by SoX"), comments.getComments());
        assertArrayEquals(written, comments.toPacket().getData());

        // The bytes are a 0x81 type byte, the codec name, a little-endian vendor length of 4, the
        // vendor test, then a comment count of 0.
        byte[] theora = {(byte) 0x81, 't', 'h', 'e', 'o', 'r', 'a', 4, 0, 0, 0, 't', 'e', 's', 't', 0, 0, 0, 0};
        // The factory chooses the packet class from the bytes, here TheoraCommentsPacket.
        TheoraCommentsPacket read = (TheoraCommentsPacket) VideoStreamFactory.create(new StreamPacket(theora));
        assertEquals("test", read.getVendor());
        assertEquals(List.of(), read.getComments());
    }

    @Test
    void opusPacketCountsFramesAndSamplesFromItsTocByte() {
        // Config 31 (20 ms frames), code 0: one frame; code 3 with a count byte of 5: five frames.
        OpusPacket one = new OpusPacket(new byte[] {(byte) 0xF8, 1, 2});
        OpusPacket five = new OpusPacket(new byte[] {(byte) 0xFB, 5, 1, 2});
        assertEquals(1, one.getFrameCount());
        // Each 20 ms frame is 960 samples at 48 kHz, so five frames give 5 * 960 = 4800.
        assertEquals(960, one.getSampleCount());
        assertEquals(5, five.getFrameCount());
        assertEquals(4800, five.getSampleCount());
    }
}
