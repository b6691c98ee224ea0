/*
 * Reads or writes one FLAC stream held inside a block-based container file. Reading constructors
 * scan the container for the identification block and remember its stream id. They then consume
 * the secondary header and the metadata blocks, so later readFrame and seek calls work only on
 * audio blocks of that stream. Writing constructors open a writer instead. Frames added with
 * addFrame stay in memory and are written only when close runs, after both headers.
 */
package com.bradetix;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * FLAC audio stream read from or written to a container file.
 */
public class FlacFileStream extends FlacContainer implements AudioStream {
    private ContainerFile bitReader;
    private BlockReader blockReader;
    private BlockWriter outputWriter;
    /**
     * Stream id of the FLAC stream inside the container; it is -1 until a reading or writing
     * constructor sets it.
     */
    private int frameIndex = -1;

    /**
     * Identification block: parsed from the container when reading, built from the given header
     * when writing, and written first on close.
     */
    private FlacIdentificationBlock streamInfo2;
    private List<FlacFrame> frames2; // for writing

    public FlacFileStream(File audioFile) throws IOException, FileNotFoundException {
        this(new ContainerFile(new FileInputStream(audioFile)));
    }

    /**
     * Read existing FLAC stream
     * @param bitStream the container to read from
     */
    public FlacFileStream(ContainerFile bitStream) throws IOException {
        this(bitStream.getReader());
        // Assigned after the delegated constructor because Java requires this(...) to come first;
        // the BlockReader constructor alone leaves the container unset, so close then only drops
        // the reader.
        this.bitReader = bitStream;
    }

    public FlacFileStream(BlockReader blockStream) throws IOException {
        this.blockReader = blockStream;
        DataBlock block = null;
        while((block = blockStream.readNextBlock()) != null) {
            // Only a stream's beginning block longer than 10 bytes is tested against the
            // identification format; every other block is skipped.
            if (block.isBeginning() && block.getData().length > 10) {
                if (FlacIdentificationBlock.matches(block)) {
                    frameIndex = block.getStreamId();
                    break;
                }
            }
        }
        streamInfo2 = new FlacIdentificationBlock(block);
        metadata = streamInfo2.getInfo();
        // The next block of the same stream after the identification block is taken as the
        // secondary header.
        streamInfo = new FlacSecondaryHeader(blockStream.readBlock(frameIndex));
        frames = new ArrayList<>();
        DataBlock frame = null;
        while ((frame = blockStream.readBlock(frameIndex)) != null) {
            FlacMetadataBlock audioFrame = FlacMetadataBlock.read(
                    new ByteArrayInputStream(frame.getData()));
            frames.add(audioFrame);
            // Metadata blocks are consumed up to the one flagged last, which leaves the reader at
            // the first audio block for readFrame.
            if (audioFrame.isLast()) {
                break;
            }
        }
    }

    /**
     * Create a new FLAC Audio Stream
     * @param bitStream the stream to write to
     */
    public FlacFileStream(OutputStream bitStream) {
       this(bitStream, new FlacStreamHeader(), new FlacSecondaryHeader());
    }

    public FlacFileStream(OutputStream bitStream, FlacStreamHeader flcHeader, FlacSecondaryHeader stream) {
        this(bitStream, -1, flcHeader, stream);
    }

    public FlacFileStream(OutputStream bitStream, int frameCount, FlacStreamHeader flcHeader, FlacSecondaryHeader stream) {
        this.bitReader = new ContainerFile(bitStream);
        // A positive count is passed to the writer factory and kept as the stream id. Zero or a
        // negative value, such as the -1 from the shorter constructors, lets the writer pick the
        // id.
        if (frameCount > 0) {
            outputWriter = bitReader.createWriterFor(frameCount);
            frameIndex = frameCount;
        } else {
            outputWriter = bitReader.createWriter();
            frameIndex = outputWriter.getStreamId();
        }
        frames2 = new ArrayList<>();
        streamInfo2 = new FlacIdentificationBlock(flcHeader);
        metadata = flcHeader;
        streamInfo = stream;
    }

    public FlacIdentificationBlock getFirstBlock() {return streamInfo2;}

    @Override
    public FlacFrame readFrame() throws IOException {
        DataBlock block = null;
        // Returns null once the reader has no more blocks for this stream.
        if ((block = blockReader.readBlock(frameIndex)) != null) {
            return new FlacFrame(block.getData(), metadata);
        } else {
            return null;
        }
    }

    /**
     * Go to the given position in the audio stream
     * @param seekTime the position to seek to
     */
    @Override
    public void seek(final long seekTime) throws IOException {
        blockReader.seek(frameIndex, seekTime);
    }

    @Override
    public int getModelVariant() {
        return frameIndex;
    }

    @Override
    public AudioStreamTypes.Type getLayer() {
        return AudioStreamTypes.FLAC;
    }

    /* writing only */
    public void addFrame(FlacFrame frame) {
        frames2.add(frame);
    }
    
    @Override
    public void close() throws IOException {
        if (blockReader != null) {
            blockReader = null;
            if (bitReader != null) {
                bitReader.close();
            }
            bitReader = null;
        }
        if (outputWriter != null) {
            try {
                // The identification block is written first with the true flag, then the secondary
                // header; frames follow in the order addFrame received them.
                outputWriter.writeBlock(streamInfo2.write(), true);
                outputWriter.writeBlock(streamInfo.write(), false);
                long fileOffset = 0;
                for (FlacFrame frame : frames2) {
                    outputWriter.queueBlock(new DataBlock(frame.getData()));
                    // Queued blocks are flushed whenever the writer's pending size exceeds 0x4000
                    // (16384), which bounds how much stays queued at once.
                    if (outputWriter.getPendingSize() > 0x4000) outputWriter.flush();
                }
            } finally {
                // The nested finally blocks close the writer and then the container even when
                // writing a block throws.
                try {
                    outputWriter.close();
                } finally {
                    outputWriter = null;
                    bitReader.close();
                    bitReader = null;
                }
            }
        }
    }

    public FlacStreamHeader getFlacHeader() { return (FlacStreamHeader) metadata; }

    @Override
    public AuxiliaryStream getAnimation() {
        return null;
    }

    public ContainerFile getBitReaderSource() {
        return bitReader;
    }

    @Override
    public FlacHeaderBase getHeader() {
        return getFlacHeader();
    }

    @Override
    public StreamDetails getTransform() {
        return super.getStreamInfo();
    }

    @Override
    public AudioHeader getPose() {
        return getFlacHeader();
    }
}
