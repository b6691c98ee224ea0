/*
 * Checks three audio pieces against each other: the stereo-to-mono decoder against a plain Vorbis
 * decode, the looping wrapper that reopens a stream from a supplier, and a deferred sound whose
 * volume and stopped state follow its stream. All audio is compared as native-order 16-bit samples
 * collected by samples(), so every check is exact per sample.
 */
package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import launcher.GameFixture;
import net.minecraft.client.resources.sounds.Sound;
import net.minecraft.client.sounds.AudioStream;
import net.minecraft.client.sounds.JOrbisAudioStream;
import net.minecraft.client.sounds.SoundBufferLibrary;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class SoundStreamsTest {
    /**
     * Loads the whole classpath resource under /sound/ into memory; the stream is closed once it
     * has been read.
     */
    static byte[] resource(String name) throws IOException {
        try (var in = SoundStreamsTest.class.getResourceAsStream("/sound/" + name)) {
            return in.readAllBytes();
        }
    }

    /**
     * Reads up to readSize bytes at a time until a read returns an empty buffer, and decodes each
     * buffer as shorts. An odd trailing byte in a buffer is dropped.
     */
    static short[] samples(AudioStream stream, int readSize) throws IOException {
        IntArrayList all = new IntArrayList();
        ByteBuffer buffer;
        while ((buffer = stream.read(readSize)).hasRemaining()) {
            // A duplicate always starts big-endian, so the native order is set on the copy.
            // Reading the copy leaves the stream's own buffer position untouched.
            buffer = buffer.duplicate().order(ByteOrder.nativeOrder());
            while (buffer.remaining() >= 2) {
                all.add(buffer.getShort());
            }
        }
        // IntArrayList holds ints, so each value is narrowed back to short; every value came from
        // getShort, so nothing is lost.
        short[] out = new short[all.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = (short) all.getInt(i);
        }
        return out;
    }

    @Test
    void stereoOggComesOutAsTheMeanOfBothChannels() throws Exception {
        byte[] ogg = resource("stereo.ogg");
        // Reference decode with interleaved stereo samples, left then right.
        short[] stereo = samples(new JOrbisAudioStream(new ByteArrayInputStream(ogg)), 4096);
        // flip sets position 0 and limit ogg.length, so the decoder sees the whole encoded file.
        ByteBuffer direct = ByteBuffer.allocateDirect(ogg.length).put(ogg).flip();
        StereoToMonoAudioStream mono = new StereoToMonoAudioStream(direct, null);
        assertEquals(1, mono.getFormat().getChannels());
        short[] mixed = samples(mono, 2048);
        assertEquals(stereo.length / 2, mixed.length);
        assertTrue(mixed.length >= 400);
        for (int i = 0; i < mixed.length; i++) {
            // Expected value is the rounded mean. For example, left 3 and right 4 give 3.5, which
            // rounds to 4; left -3 and right -4 give -3.5, which Math.round takes to -3.
            assertEquals(Math.round((stereo[2 * i] + stereo[2 * i + 1]) / 2.0f), mixed[i], "sample " + i);
        }
    }

    @Test
    void loopingVorbisSupplierStartsOverAtTheEndUntilClosed() throws Exception {
        byte[] ogg = resource("stereo.ogg");
        ByteBuffer direct = ByteBuffer.allocateDirect(ogg.length).put(ogg).flip();
        short[] once = samples(new StereoToMonoAudioStream(direct.duplicate(), null), 2048);
        // A one-element array lets the anonymous callback count, since captured locals must be
        // effectively final.
        int[] ends = new int[1];
        IntArrayList heard = new IntArrayList();
        AudioCallback callback = new AudioCallback() {
            @Override
            public void onData(ByteBuffer data) {
                heard.add(data.remaining());
            }

            @Override
            public void onEndOfStream() {
                ends[0]++;
            }
        };
        // Every restart calls the supplier, and each new stream gets a fresh duplicate of direct,
        // so its read position starts at 0 rather than where the last pass ended.
        LoopingAudioStream looping = new LoopingAudioStream(() -> new StereoToMonoAudioStream(direct.duplicate(), callback));
        // Two and a half passes force two wraps, which is why ends[0] must be 2. For example,
        // once.length 1000 gives 2500 samples, with passes ending at 1000 and 2000.
        short[] read = new short[once.length * 5 / 2];
        for (int i = 0; i < read.length; ) {
            // Each read asks for up to 512 bytes (256 samples); samples beyond read.length are
            // left unread.
            ByteBuffer chunk = looping.read(512).order(ByteOrder.nativeOrder());
            while (chunk.hasRemaining() && i < read.length) {
                read[i++] = chunk.getShort();
            }
        }
        for (int i = 0; i < read.length; i++) {
            assertEquals(once[i % once.length], read[i], "sample " + i);
        }
        assertEquals(2, ends[0]);
        // The callback must have seen at least every byte read out, at two bytes per sample.
        assertTrue(heard.intStream().sum() >= read.length * 2);
        looping.close();
        assertTrue(looping.isClosed());
        // After close, read gives an empty buffer instead of throwing.
        assertEquals(0, looping.read(512).remaining());
    }

    @Test
    void modelSoundOpensItsStreamAndStopsWhenTheStreamCloses() throws Exception {
        GameFixture.game();
        byte[] ogg = resource("stereo.ogg");
        ByteBuffer direct = ByteBuffer.allocateDirect(ogg.length).put(ogg).flip();
        DeferredSoundStream sound = new DeferredSoundStream(new SoundEvent("bradetix:model"), () -> new StereoToMonoAudioStream(direct.duplicate(), null), new Entity((Level) null));
        ConfigHolder2.soundVolume.set(80.0);
        sound.setVolumeMultiplier(0.5f);
        sound.tick();
        ConfigHolder2.soundVolume.set(100.0);
        // The config is 80 at tick and 100 afterwards, yet the volume is 0.8 × 0.5 = 0.4. So tick
        // captured the config value as a fraction of 100, and later changes have no effect until
        // the next tick.
        assertEquals(0.4f, sound.getVolume(), 1e-6f);

        // getStream yields a future; get() waits for the opened stream.
        AudioStream stream = sound.getStream(new SoundBufferLibrary(), new Sound(), false).get();
        assertTrue(samples(stream, 4096).length >= 400);
        assertFalse(sound.isStopped());
        stream.close();
        // Closing the stream alone is enough to mark the sound stopped.
        assertTrue(sound.isStopped());
    }
}
