/*
 * Decodes an in-memory Ogg Vorbis buffer through JOrbisAudioStream and serves 16-bit mono PCM,
 * averaging left and right samples when the source is stereo. Each read passes a duplicate of the
 * converted bytes to the optional callback before returning them. An empty decode marks end of
 * stream and notifies the callback once. After end of stream or close, reads return a shared
 * zero-length buffer.
 */
package com.obretra.bradetix;

import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.UnsupportedAudioFileException;

import net.minecraft.client.sounds.JOrbisAudioStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.BufferUtils;

public class StereoToMonoAudioStream implements PcmAudioStream {
    private static final ByteBuffer EMPTY_BUFFER = BufferUtils.createByteBuffer(0);
    private final JOrbisAudioStream sourceStream;
    private final AudioFormat monoFormat;
    @Nullable
    private final AudioCallback listener;
    private volatile boolean closed;
    private boolean endOfStream;

    public StereoToMonoAudioStream(ByteBuffer buffer, @Nullable AudioCallback callback) throws IOException, UnsupportedAudioFileException {
        this.sourceStream = new JOrbisAudioStream(new ByteBufInputStream(Unpooled.wrappedBuffer(buffer)));
        // Only mono or stereo sources are accepted, and the decoder is closed before any other
        // channel count is rejected.
        if (sourceStream.getFormat().getChannels() != 1 && sourceStream.getFormat().getChannels() != 2) {
            sourceStream.close();
            throw new UnsupportedAudioFileException();
        }
        this.monoFormat = new AudioFormat(sourceStream.getFormat().getSampleRate(), 16, 1, true, false);
        this.listener = callback;
    }

    @Override
    @NotNull
    public AudioFormat getFormat() {
        return monoFormat;
    }

    @Override
    @NotNull
    public ByteBuffer read(int i) throws IOException {
        if (endOfStream || closed) {
            return EMPTY_BUFFER;
        }
        // Asks for channels times i bytes, so a stereo read yields about i bytes after halving.
        ByteBuffer buffer = sourceStream.read(sourceStream.getFormat().getChannels() * i);
        if (!buffer.hasRemaining()) {
            if (listener != null) {
                listener.onEndOfStream();
            }
            endOfStream = true;
            return buffer;
        }
        if (sourceStream.getFormat().getChannels() == 2) {
            ByteBuffer defaultOrder = buffer.duplicate().order(ByteOrder.nativeOrder());
            // A writable buffer is reused: mono samples are written into its first half while
            // stereo pairs are read from the start. Each two-byte write follows a four-byte read,
            // so the writes stay behind the reads. A read-only buffer gets a new half-size buffer
            // instead.
            ByteBuffer byteBuffer = !buffer.isReadOnly() ? buffer.duplicate().order(ByteOrder.nativeOrder()).limit(defaultOrder.remaining() / 2) : BufferUtils.createByteBuffer(defaultOrder.remaining() / 2);
            buffer = byteBuffer.slice();
            do {
                // For example, left 100 and right 201 give Math.round(150.5f) = 151.
                byteBuffer.putShort((short) Math.round((defaultOrder.getShort() + defaultOrder.getShort()) / 2.0f));
            } while (defaultOrder.hasRemaining());
        }
        if (listener != null) {
            listener.onData(buffer.duplicate());
        }
        return buffer;
    }

    @Override
    public void close() throws IOException {
        if (!closed) {
            sourceStream.close();
            closed = true;
        }
    }

    @Override
    public boolean isClosed() {
        return closed;
    }
}
