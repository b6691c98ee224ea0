package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import javax.sound.sampled.AudioFormat;
import net.minecraft.client.sounds.AudioStream;
import net.minecraft.client.sounds.JOrbisAudioStream;
import org.junit.jupiter.api.Test;

class SoundStreamsTest {
    static byte[] resource(String name) throws IOException {
        try (var in = SoundStreamsTest.class.getResourceAsStream("/sound/" + name)) {
            return in.readAllBytes();
        }
    }

    static short[] samples(AudioStream stream, int readSize) throws IOException {
        IntArrayList all = new IntArrayList();
        ByteBuffer buffer;
        while ((buffer = stream.read(readSize)).hasRemaining()) {
            buffer = buffer.duplicate().order(ByteOrder.nativeOrder());
            while (buffer.remaining() >= 2) {
                all.add(buffer.getShort());
            }
        }
        short[] out = new short[all.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = (short) all.getInt(i);
        }
        return out;
    }

    @Test
    void stereoOggComesOutAsTheMeanOfBothChannels() throws Exception {
        byte[] ogg = resource("stereo.ogg");
        short[] stereo = samples(new JOrbisAudioStream(new ByteArrayInputStream(ogg)), 4096);
        ByteBuffer direct = ByteBuffer.allocateDirect(ogg.length).put(ogg).flip();
        StereoToMonoAudioStream mono = new StereoToMonoAudioStream(direct, null);
        assertEquals(1, mono.getFormat().getChannels());
        short[] mixed = samples(mono, 2048);
        assertEquals(stereo.length / 2, mixed.length);
        assertTrue(mixed.length >= 400);
        for (int i = 0; i < mixed.length; i++) {
            assertEquals(Math.round((stereo[2 * i] + stereo[2 * i + 1]) / 2.0f), mixed[i], "sample " + i);
        }
    }

    @Test
    void loopingStreamStartsOverAtTheEndUntilClosed() throws Exception {
        ByteBuffer pcm = ByteBuffer.allocateDirect(6).order(ByteOrder.nativeOrder()).putShort((short) 1).putShort((short) 2).putShort((short) 3).flip();
        AudioFormat format = new AudioFormat(48000, 16, 1, true, false);
        LoopingAudioStream looping = new LoopingAudioStream(() -> new EquipmentAudioStream(pcm, IntArrayList.of(4, 2), format));
        short[] read = new short[9];
        for (int i = 0; i < 9; ) {
            ByteBuffer chunk = looping.read(4096).order(ByteOrder.nativeOrder());
            while (chunk.hasRemaining()) {
                read[i++] = chunk.getShort();
            }
        }
        assertArrayEquals(new short[] {1, 2, 3, 1, 2, 3, 1, 2, 3}, read);
        looping.close();
        assertTrue(looping.isClosed());
        assertEquals(0, looping.read(4096).remaining());
    }
}
