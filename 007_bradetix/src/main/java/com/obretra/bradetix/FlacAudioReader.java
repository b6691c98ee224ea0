/*
 * Exposes FLAC stream data through StreamInfo by delegating the remaining count, stream packet and
 * location key to an AudioSource, while fillBuffer always throws. The no-argument constructor
 * leaves info null until setInfo is called.
 */
package com.obretra.bradetix;

public class FlacAudioReader extends FlacStreamInfo implements StreamInfo {
    private AudioSource info;

    public FlacAudioReader() {
    }

    public FlacAudioReader(byte[] buffer, int offset, AudioSource info) {
        super(buffer, offset);
        this.info = info;
    }

    protected void setInfo(AudioSource info) {
        this.info = info;
    }

    @Override
    public String getLocationKey() {
        // Joins two sizes with a dot; for example, 4096 and 16 give "4096.16".
        return info.getMinBlockSize() + "." + info.getMinFrameSize();
    }

    @Override
    public void fillBuffer(byte[] buffer) {
        throw new IllegalStateException("Not supported for FLAC");
    }

    @Override
    public int getRemaining() {
        return info.getRemaining();
    }

    @Override
    public StreamPacket getStreamInfo() {
        return info.getPacket();
    }
}
