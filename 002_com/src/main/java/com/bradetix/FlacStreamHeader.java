/*
 * Adapts a FLAC identification block to the audio header interface; the codec name, bits per
 * sample and serialization all delegate to that block.
 */
package com.bradetix;

public class FlacStreamHeader extends FlacHeaderBase implements AudioHeader {
    private FlacIdentificationBlock streamInfo;

    /**
     * Leaves the identification block unset, so setStreamInfo must supply it before any delegating
     * getter is used.
     */
    public FlacStreamHeader() {
        super();
    }

    public FlacStreamHeader(byte[] headerBytes, int offset, FlacIdentificationBlock stream) {
        super(headerBytes, offset);
        this.streamInfo = stream;
    }

    protected void setStreamInfo(FlacIdentificationBlock streamData) {
        streamInfo = streamData;
    }

    @Override
    public String getCodecName() {
        // Joins the block's major and minor version with a dot, so 1 and 0 give "1.0".
        return streamInfo.getMajorVersion() + "." + streamInfo.getMinorVersion();
    }

    /**
     * Not supported for FLAC, always throws.
     * @param signatureBytes ignored
     */
    @Override
    public void setSignature(byte[] signatureBytes) {
        throw new IllegalStateException("Not supported for FLAC");
    }

    @Override
    public int getBitsPerSample() {
        return streamInfo.getBitsPerSample();
    }

    @Override
    public DataBlock write() {
        return streamInfo.write();
    }
}
