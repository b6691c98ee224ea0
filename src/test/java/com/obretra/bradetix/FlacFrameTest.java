package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class FlacFrameTest {
    /** The samples mono.flac was made from (8 kHz, 16 bit): a ramp, pseudo-noise, then silence. */
    static int sample(int i) {
        return i < 400 ? i * 40 - 8000 : i < 1000 ? i * 7919 % 4001 - 2000 : 0;
    }

    @Test
    void flacFileDecodesToTheSamplesItWasMadeFrom() throws Exception {
        byte[] file = SoundStreamsTest.resource("mono.flac");
        FlacStreamInfo info = new FlacStreamInfo(file, 8);
        assertEquals(8000, info.getSampleRate());
        assertEquals(16, info.getBitsPerSample());
        assertEquals(1200, info.getTotalSamples());
        // Metadata blocks: a flag and type byte, then a 24-bit length, until the one flagged last.
        int pos = 4;
        boolean last;
        TypedPayload comments = null;
        do {
            last = file[pos] < 0;
            int end = pos + 4 + (int) AsciiBytes.combine(file[pos + 1] & 0xFF, file[pos + 2] & 0xFF, file[pos + 3] & 0xFF);
            if ((file[pos] & 0x7F) == 4) {
                comments = new TypedPayload(new StreamPacket(Arrays.copyOfRange(file, pos, end)));
            }
            pos = end;
        } while (!last);
        assertEquals(List.of("Comment=Processed by SoX"), comments.getComments());
        FlacFrame frame = new FlacFrame(new ByteArrayInputStream(file, pos, file.length - pos), info);
        int[] expected = new int[1200];
        for (int i = 0; i < expected.length; i++) {
            expected[i] = sample(i);
        }
        assertEquals(1, frame.getChannelCount());
        assertArrayEquals(expected, frame.getSubframes()[0].getSamples());
    }

    @Test
    void blockSizeCode5AndARateInKilohertzAreRead() throws Exception {
        // Block size code 5, rate code 12 (its byte, 48, follows the frame number), mono, 16 bit;
        // one constant subframe of 300.
        byte[] data = {(byte) 0xFF, (byte) 0xF8, 0x5C, 0x08, 0x00, 48, 0x00, 0x00, 0x01, 0x2C, 0x00, 0x00};
        FlacFrame frame = new FlacFrame(data, new FlacStreamInfo());
        assertEquals(4608, frame.getBlockSize());
        assertEquals(48000, frame.getSampleRate());
        int[] expected = new int[4608];
        Arrays.fill(expected, 300);
        assertArrayEquals(expected, frame.getSubframes()[0].getSamples());
    }
}
