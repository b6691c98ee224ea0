/*
 * Picks a concrete reader for an audio stream by peeking at its first four bytes, and holds the
 * metadata, stream info and frame list that subclasses fill in. openFile wraps the file in a small
 * buffered stream and passes it to openStream. openStream returns a FlacFileStream over a
 * ByteSource2 for an "OggS" signature and a FlacFileReader for "fLaC"; openSource skips detection.
 * Callers then pull frames with readFrame, jump with seek, and must close the reader.
 */
package com.bradetix;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Abstract class for reading audio files (FLAC, OGG).
 * Can be initialized from file, stream, or byte source.
 */
public abstract class AudioFileReader implements Closeable {
	protected ModelFileHeader metadata;
	protected ByteBlockTag streamInfo;
	protected List<FrameEntry> frames;

	public static AudioFileReader openFile(final File path) throws IOException, FileNotFoundException {
		final var in = new BufferedInputStream(new FileInputStream(path), 8);
		try {
			return openStream(in);
		} catch (IOException | RuntimeException e) {
			in.close();
			throw e;
		}
	}

	public static AudioFileReader openStream(final InputStream in) throws IOException, FileNotFoundException {
		// The stream must support mark. Resetting after the four-byte peek gives the chosen reader
		// the stream from its first byte, signature included.
		in.mark(4);
		final byte[] header = new byte[4];
		ByteUtil.readFully(in, header);
		in.reset();
		if (header[0] == 'O' && header[1] == 'g' && header[2] == 'g' && header[3] == 'S')
			return new FlacFileStream(new ByteSource2(in));
		if (header[0] == 'f' && header[1] == 'L' && header[2] == 'a' && header[3] == 'C')
			return new FlacFileReader(in);
		throw new IllegalArgumentException("File type not recognised");
	}

	public static AudioFileReader openSource(final ByteSource2 src) throws IOException {
		return new FlacFileStream(src);
	}

	public abstract AudioPacket readFrame() throws IOException;

	public abstract void seek(long sampleIndex) throws IOException;

	@Override
	public abstract void close() throws IOException;

	public ModelFileHeader getMetadata() {
		return metadata;
	}

	public ByteBlockTag getStreamInfo() {
		return streamInfo;
	}
}
