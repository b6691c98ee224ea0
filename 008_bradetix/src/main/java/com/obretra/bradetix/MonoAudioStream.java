/*
 * Wraps an in-memory byte buffer in a class_4228 reader and serves its audio as 16-bit
 * single-channel samples, averaging each stereo pair into one value. Each method_19720 call pulls
 * a chunk from the reader and may mirror it to the listener. The first empty chunk tells the
 * listener to finish and latches the ended state. After that, or after close, reads return an
 * empty buffer without touching the reader.
 */
package com.obretra.bradetix;

import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.UnsupportedAudioFileException;

import net.minecraft.class_4228;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.BufferUtils;

public class MonoAudioStream implements AudioSource {

    private static final ByteBuffer EMPTY_BUFFER = BufferUtils.createByteBuffer(0);

    private final class_4228 decoder;

    private final AudioFormat monoFormat;

    @Nullable
    private final StreamingByteBuffer listener;

    private volatile boolean closed;

    private boolean ended;

    public MonoAudioStream(ByteBuffer byteBuffer, @Nullable StreamingByteBuffer streamingByteBuffer) throws IOException, UnsupportedAudioFileException {
        ByteBufInputStream byteBufInputStream = new ByteBufInputStream(Unpooled.wrappedBuffer(byteBuffer));
        this.decoder = new class_4228(byteBufInputStream);
        // Only one- or two-channel sources are accepted, and the reader is closed before throwing
        // so its stream is not left open.
        if (this.decoder.method_19719().getChannels() != 1 && this.decoder.method_19719().getChannels() != 2) {
            this.decoder.close();
            throw new UnsupportedAudioFileException();
        }
        this.monoFormat = new AudioFormat(this.decoder.method_19719().getSampleRate(), 16, 1, true, false);
        this.listener = streamingByteBuffer;
    }

    @Override
    @NotNull
    public AudioFormat method_19719() {
        return this.monoFormat;
    }

    @Override
    @NotNull
    public ByteBuffer method_19720(int i) throws IOException {
        ByteBuffer mono;
        if (this.ended || this.closed) {
            return EMPTY_BUFFER;
        }
        // Asks for channels times i bytes, so a stereo read with i = 4096 fetches 8192 bytes and
        // returns 4096 after the downmix.
        ByteBuffer buffer = this.decoder.method_19720(this.decoder.method_19719().getChannels() * i);
        if (!buffer.hasRemaining()) {
            if (this.listener != null) {
                this.listener.finish();
            }
            this.ended = true;
            return buffer;
        }
        if (this.decoder.method_19719().getChannels() == 2) {
            ByteBuffer stereo = buffer.duplicate().order(ByteOrder.nativeOrder());
            if (!buffer.isReadOnly()) {
                // Writable input is downmixed in place: each 2-byte write lands behind the 4 bytes
                // already read, so unread stereo data is never overwritten.
                mono = buffer.duplicate().order(ByteOrder.nativeOrder()).limit(stereo.remaining() / 2);
            } else {
                mono = BufferUtils.createByteBuffer(stereo.remaining() / 2);
            }
            buffer = mono.slice();
            do {
                // Averages left and right with rounding, e.g. 1000 and 2001 give 3001 / 2.0 =
                // 1500.5, which is stored as 1501.
                mono.putShort((short) Math.round((stereo.getShort() + stereo.getShort()) / 2.0f));
            } while (stereo.hasRemaining());
        }
        if (this.listener != null) {
            // The listener gets a duplicate so that consuming it does not move the position of the
            // returned buffer.
            this.listener.write(buffer.duplicate());
        }
        return buffer;
    }

    @Override
    public void close() throws IOException {
        if (!this.closed) {
            this.decoder.close();
            this.closed = true;
        }
    }

    @Override
    public boolean isClosed() {
        return this.closed;
    }
}
