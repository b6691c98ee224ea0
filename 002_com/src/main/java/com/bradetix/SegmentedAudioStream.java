package com.bradetix;

import it.unimi.dsi.fastutil.ints.IntArrayList;

import java.io.IOException;
import java.nio.ByteBuffer;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.UnsupportedAudioFileException;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.BufferUtils;

/**
 * Mono audio stream that hands out one frame of a shared buffer per read.
 */
public class SegmentedAudioStream implements PacketAudioStream {
    private static final ByteBuffer EMPTY_BUFFER = BufferUtils.createByteBuffer(0);
    private final ByteBuffer buffer;
    private final IntArrayList frameSizes;
    private final AudioFormat format;
    private int readOffset;
    private int frameIndex;
    private volatile boolean closed;

    /**
     * @param buffer     all frames stored back to back
     * @param frameSizes size in bytes of each frame, in order
     * @param format     audio format, must be mono
     * @throws UnsupportedAudioFileException if the format is not mono
     */
    public SegmentedAudioStream(ByteBuffer buffer, IntArrayList frameSizes, AudioFormat format) throws UnsupportedAudioFileException {
         if (format.getChannels() != 1) {
                throw new UnsupportedAudioFileException();
            }
        this.buffer = buffer;
        this.frameSizes = frameSizes;
        this.format = format;
    }


    @Override
    @NotNull
    public AudioFormat getFormat() {
        return this.format;
    }

    @Override
    @NotNull
    public ByteBuffer read(int size) throws IOException {
        // Once every frame has been handed out, or after close, each call returns the same shared
        // zero-length buffer instead of null. The size argument is ignored; each call yields
        // exactly one whole frame.
        if (this.frameIndex >= this.frameSizes.size() || this.closed) {
            return EMPTY_BUFFER;
        }
        int frameSize = this.frameSizes.getInt(this.frameIndex);
        // slice(index, length) uses absolute offsets, so the backing buffer's position does not
        // matter. The returned view shares its bytes with the backing buffer.
        ByteBuffer buffer = this.buffer.slice(this.readOffset, frameSize);

        this.frameIndex += 1;
        this.readOffset += frameSize;
        return buffer;
    }

    @Override
    public void close() throws IOException {
        if (!this.closed) {
            this.closed = true;
        }
    }

    @Override
    public boolean isFinished() {
        return this.closed;
    }
}
