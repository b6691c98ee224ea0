/*
 * Reads the first byte of an Opus packet, its table-of-contents byte, to find how many frames the
 * packet holds and how many 48 kHz samples it spans. Both counts are parsed lazily on first
 * request and cached. A negative frame count marks a malformed packet and is copied into the
 * duration unchanged.
 */
package com.bradetix;

import com.obretra.bradetix.OggPacket;
import com.obretra.bradetix.OpusHeaders;
import com.obretra.bradetix.StreamPacket;

public class OpusStreamReader extends OggPacket implements OpusHeaders {
	public static final int SAMPLE_RATE = 48000;
	private int frameCount = -1;
	private int durationSamples = -1;

	public OpusStreamReader(StreamPacket settings) {
		super(settings);
	}

	public OpusStreamReader(byte[] bytes) {
		super(bytes);
	}

	@Override
	protected boolean isPayloadValid() {
		return getSource().isClosed();
	}

	public int getFrameCount() {
		if (frameCount == -1)
			parseHeader();
		return frameCount;
	}

	public int getDurationSamples() {
		if (durationSamples == -1)
			parseHeader();
		return durationSamples;
	}

	private void parseHeader() {
		byte[] header = getData();
		frameCount = parseFrameCount(header);
		durationSamples = frameCount < 0 ? frameCount : frameCount * computeSamplesPerFrame(header, SAMPLE_RATE);
	}

	private static int computeSamplesPerFrame(byte[] header, int rate) {
		// With the top bit set, bits 3–4 pick the frame length; a value of 2 gives (48000 << 2) /
		// 400 = 480 samples.
		if ((header[0] & 0x80) != 0)
			return (rate << ((header[0] >> 3) & 0x3)) / 400;
		if ((header[0] & 0x60) == 0x60)
			return (header[0] & 0x08) != 0 ? (rate / 50) : (rate / 100);
		int size = (header[0] >> 3) & 0x3;
		if (size == 3)
			return rate * 60 / 1000;
		// Size 0, 1 and 2 give 480, 960 and 1920 samples at 48000 Hz; size 3 above gives 2880.
		return (rate << size) / 100;
	}

	private static int parseFrameCount(byte[] header) {
		if (header.length < 1)
			return -1;

		// Code 0 means one frame and codes 1 and 2 mean two. Code 3 reads the count from the low
		// six bits of the next byte, or returns -4 when that byte is absent.
		int code = header[0] & 0x3;
		if (code == 0)
			return 1;
		else if (code != 3)
			return 2;
		else if (header.length < 2)
			return -4;
		else
			return header[1] & 0x3F;
	}

}
