/*
 * Plays an audio source endlessly by reopening it through an AudioStreamOpener whenever a read
 * yields no bytes. The format is taken once from the first stream. Closing marks the stream
 * finished and releases the current underlying stream.
 */
package com.bradetix;

import java.io.IOException;
import java.nio.ByteBuffer;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.UnsupportedAudioFileException;

import net.minecraft.client.sounds.AudioStream;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.BufferUtils;

public class ReopeningAudioStream implements PacketAudioStream {

    /**
     * Shared zero-capacity buffer returned whenever there is no audio to give.
     */
    private static final ByteBuffer EMPTY_BUFFER = BufferUtils.createByteBuffer(0);
    private final AudioStreamOpener opener;
    private final AudioFormat format;
    private AudioStream stream;
    private volatile boolean finished;

    public ReopeningAudioStream(AudioStreamOpener opener) throws UnsupportedAudioFileException, IOException {
        this.opener = opener;
        try {
            this.stream = opener.openStream();
        } catch (IOException | UnsupportedAudioFileException e) {
            e.printStackTrace();
            throw e;
        }
        // Captured from the first stream only; streams reopened later are not checked against it.
        this.format = this.stream.getFormat();
    }

    @Override
    @NotNull
    public AudioFormat getFormat() {
        return this.format;
    }

    @Override
    @NotNull
    public ByteBuffer read(int byteCount) throws IOException {
        if (this.stream != null) {
            ByteBuffer audioBuffer = this.stream.read(byteCount);
            if (audioBuffer.remaining() == 0) {
                // End of data reached: close the exhausted stream and reopen it to loop
                try {
                    closeStream();
                    this.stream = this.opener.openStream();
                } catch (Throwable th) {
                    th.printStackTrace();
                    return EMPTY_BUFFER;
                }
                audioBuffer = this.stream.read(byteCount);
                // A source that is still empty right after reopening is closed rather than
                // retried, which stops endless reopening; stream stays null from then on.
                if (audioBuffer.remaining() == 0) {
                    closeStream();
                    return EMPTY_BUFFER;
                }
            }
            return audioBuffer;
        }
        return EMPTY_BUFFER;
    }

    @Override
    public void close() throws IOException {
        this.finished = true;
        closeStream();
    }

    @Override
    public boolean isFinished() {
        return this.finished;
    }

    /**
     * A second call does nothing, because stream is null after the first.
     */
    public void closeStream() throws IOException {
        if (this.stream != null) {
            this.stream.close();
            this.stream = null;
        }
    }
}
