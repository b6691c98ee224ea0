/*
 * Serves a mono PCM buffer as a series of pre-sized chunks: each read returns the next chunk as a
 * slice of the shared buffer, ignoring the requested size. Once the chunks run out or the stream
 * is closed, it returns an empty buffer.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.IntArrayList;

import java.io.IOException;
import java.nio.ByteBuffer;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.UnsupportedAudioFileException;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.BufferUtils;

public class EquipmentAudioStream implements PcmAudioStream {

    private static final ByteBuffer EMPTY_BUFFER = BufferUtils.createByteBuffer(0);

    private final ByteBuffer data;

    private final IntArrayList chunkSizes;

    private final AudioFormat format;

    private int offset;

    private int chunkIndex;

    /**
     * Volatile so that a close from another thread is seen by the next read.
     */
    private volatile boolean closed;

    public EquipmentAudioStream(ByteBuffer buffer, IntArrayList chunkSizes, AudioFormat format) throws UnsupportedAudioFileException {
        // Any channel count other than one is rejected at construction.
        if (format.getChannels() != 1) {
            throw new UnsupportedAudioFileException();
        }

        this.data = buffer;
        this.chunkSizes = chunkSizes;
        this.format = format;
    }

    @NotNull
    @Override
    public AudioFormat getFormat() {
        return this.format;
    }

    @NotNull
    @Override
    public ByteBuffer read(int bufferSize) throws IOException {
        if (chunkIndex >= chunkSizes.size() || this.closed) {
            return EMPTY_BUFFER;
        }

        int chunkSize = this.chunkSizes.getInt(this.chunkIndex);
        // With chunk sizes [4096, 2048], reads return slice(0, 4096), then slice(4096, 2048), then
        // the empty buffer.
        ByteBuffer chunk = this.data.slice(this.offset, chunkSize);
        this.chunkIndex++;
        this.offset += chunkSize;
        return chunk;
    }

    @Override
    public void close() throws IOException {
        if (!this.closed) {
            this.closed = true;
        }
    }

    @Override
    public boolean isClosed() {
        return this.closed;
    }
}
