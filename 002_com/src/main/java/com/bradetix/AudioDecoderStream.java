/*
 * Decodes an encoded audio buffer on demand into 48 kHz, 16-bit, signed, little-endian mono PCM,
 * using a native decoder borrowed from a pool. Each read fills one reused pooled buffer, returns a
 * view of the decoded bytes and passes a separate view of the same bytes to the optional listener.
 * Close returns the decoder to the pool and frees the buffer.
 */
package com.bradetix;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.PooledByteBufAllocator;

import java.io.IOException;
import java.nio.ByteBuffer;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.UnsupportedAudioFileException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.BufferUtils;

public class AudioDecoderStream implements PacketAudioStream {

	private static final ByteBuffer emptyBuffer = BufferUtils.createByteBuffer(0);
	private static final AudioFormat audioFormat = new AudioFormat(48000, 16, 1, true, false);
	private final NativeAudioDecoder decoder;
	private final @Nullable ByteChunkBuffer listener;
	private final ByteBuf buffer;
	private volatile boolean closed;
	private boolean endOfStream;

	public AudioDecoderStream(ByteBuffer buffer, @Nullable ByteChunkBuffer listener) throws UnsupportedAudioFileException {
		this.decoder = DecoderPool.acquire();
		this.listener = listener;
		// Starts at 48000 * 2 = 96000 bytes, one second of audio; read grows it when asked for
		// more.
		this.buffer = PooledByteBufAllocator.DEFAULT.buffer((int) audioFormat.getSampleRate() * 2);
		// This extra reference pairs with the release(2) in close.
		this.buffer.retain();
		decoder.setInput(buffer);
	}

	@Override
	public @NotNull ByteBuffer read(int bytesToRead) throws IOException {
		if(bytesToRead != 0 && !endOfStream && !this.closed) {
			if(buffer.capacity() < bytesToRead) {
				buffer.capacity(bytesToRead);
			}

			var buffer = this.buffer.nioBuffer(0, bytesToRead);
			// Filling a duplicate leaves this view's position at zero for the slice below.
			int bytesRead = decoder.fillOutput(buffer.duplicate());
			// End of stream, or a decoder error if negative
			if(bytesRead <= 0) {
				if(bytesRead == 0 && listener != null) {
					listener.finish();
				}

				if(bytesRead < 0) {
					BradeTix.LOGGER.error("Decoder error: {}", bytesRead);
				}

				// Once this is set, every later read returns the empty buffer.
				endOfStream = true;
				return emptyBuffer;
			} else {
				// The returned view shares the one buffer, so the next read overwrites its bytes.
				var read = buffer.slice(0, bytesRead);
				if(listener != null) {
					listener.write(read.slice());
				}

				return read;
			}
		} else {
			return emptyBuffer;
		}
	}

	@Override
	public @NotNull AudioFormat getFormat() {
		return audioFormat;
	}

	@Override
	public void close() throws IOException {
		if (!this.closed) {
			this.buffer.release(2);
			DecoderPool.release(decoder);
			this.closed = true;
		}
	}

	@Override
	public boolean isFinished() {
		return this.closed;
	}
}
