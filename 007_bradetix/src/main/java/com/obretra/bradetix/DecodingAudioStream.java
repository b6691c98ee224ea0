/*
 * Decodes a compressed input buffer into 16-bit signed little-endian mono PCM at 48 kHz. A decoder
 * is borrowed from SoundStreamManager at construction and handed back on close. Each read decodes
 * into one reused pooled buffer, so a returned chunk is valid only until the next read or close.
 */
package com.obretra.bradetix;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.PooledByteBufAllocator;

import java.io.IOException;
import java.nio.ByteBuffer;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.UnsupportedAudioFileException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.BufferUtils;

public class DecodingAudioStream implements PcmAudioStream {
    private static final ByteBuffer EMPTY_BUFFER = BufferUtils.createByteBuffer(0);

    private static final AudioFormat FORMAT = new AudioFormat(48000.0F, 16, 1, true, false);

    private final NativeAudioDecoder decoder;

    @Nullable
    private final AudioCallback listener;

    private final ByteBuf buffer;

    public DecodingAudioStream(ByteBuffer buffer, @Nullable AudioCallback listener) throws UnsupportedAudioFileException {
        this.decoder = SoundStreamManager.acquire();
        this.listener = listener;
        // Starts at 48000 * 2 = 96000 bytes, one second of this format; read grows it when a
        // larger size is asked for.
        this.buffer = PooledByteBufAllocator.DEFAULT.buffer((int) FORMAT.getSampleRate() * 2);
        this.decoder.setInput(buffer);
    }

    private volatile boolean closed;

    private boolean endOfStream;

    @Override
    public @NotNull ByteBuffer read(int size) throws IOException {
        if (size == 0 || endOfStream || closed) {
            return EMPTY_BUFFER;
        }
        if (buffer.capacity() < size) {
            buffer.capacity(size);
        }
        ByteBuffer view = buffer.nioBuffer(0, size);
        // The decoder gets a duplicate, so its position moves leave view untouched.
        int decoded = decoder.readOutput(view.duplicate());
        // Zero means a normal end and notifies the callback, while a negative code is only logged;
        // both latch endOfStream, so every later read returns the empty buffer.
        if (decoded <= 0) {
            if (decoded == 0 && listener != null) {
                listener.onEndOfStream();
            }
            if (decoded < 0) {
                BradeTix.LOGGER.error("Decoder error: {}", decoded);
            }
            endOfStream = true;
            return EMPTY_BUFFER;
        }
        ByteBuffer result = view.slice(0, decoded);
        if (listener != null) {
            // The callback gets its own slice, so moving its position does not disturb the
            // returned buffer.
            listener.onData(result.slice());
        }
        return result;
    }

    @Override
    public @NotNull AudioFormat getFormat() {
        return FORMAT;
    }

    @Override
    public void close() throws IOException {
        if (!closed) {
            buffer.release();
            SoundStreamManager.release(decoder);
            closed = true;
        }
    }

    @Override
    public boolean isClosed() {
        return closed;
    }
}
