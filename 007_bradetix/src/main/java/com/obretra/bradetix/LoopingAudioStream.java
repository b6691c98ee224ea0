/*
 * Wraps a stream supplier so that reaching the end of the data starts it over. When a read returns
 * nothing, the current stream is closed and a new one is opened from the supplier. If reopening
 * fails, or the new stream is empty straight away, the stream is dropped and every later read
 * returns an empty buffer. close marks the wrapper closed and releases whatever stream is open.
 */
package com.obretra.bradetix;

import java.io.IOException;
import java.nio.ByteBuffer;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.UnsupportedAudioFileException;

import net.minecraft.client.sounds.AudioStream;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.BufferUtils;

public class LoopingAudioStream implements PcmAudioStream {
    private static final ByteBuffer EMPTY_BUFFER = BufferUtils.createByteBuffer(0);
    private final AudioStreamSupplier source;
    private final AudioFormat format;
    private AudioStream stream;
    private volatile boolean closed;

    public LoopingAudioStream(AudioStreamSupplier source) throws UnsupportedAudioFileException, IOException {
        this.source = source;
        try {
            stream = source.openStream();
        } catch (IOException | UnsupportedAudioFileException e) {
            e.printStackTrace();
            throw e;
        }
        // The format is read only from the first stream, and streams reopened for looping never
        // update it.
        format = stream.getFormat();
    }

    @Override
    @NotNull
    public AudioFormat getFormat() {
        return format;
    }


    @Override
    @NotNull
    public ByteBuffer read(int size) throws IOException {
        if (stream != null) {
            ByteBuffer buffer = stream.read(size);
            // At the end of the stream, reopen the source to loop
            if (buffer.remaining() == 0) {
                try {
                    closeStream();
                    // Any Throwable from reopening is caught, so a failing source ends the loop
                    // quietly with an empty buffer instead of propagating.
                    stream = source.openStream();
                } catch (Throwable throwable) {
                    stream = null;
                    throwable.printStackTrace();
                    return EMPTY_BUFFER;
                }
                buffer = stream.read(size);
                // A second empty read means the source yields no data at all, so the stream is
                // dropped rather than reopened on every call.
                if (buffer.remaining() == 0) {
                    closeStream();
                    return EMPTY_BUFFER;
                }
            }
            return buffer;
        }
        return EMPTY_BUFFER;
    }

    @Override
    public void close() throws IOException {
        closed = true;
        closeStream();
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    public void closeStream() throws IOException {
        if (stream != null) {
            stream.close();
            stream = null;
        }
    }

}
