/*
 * Reads the Opus table-of-contents byte of a packet to count its frames and samples, parsing
 * lazily on the first getter call and caching both values, with -1 meaning not yet parsed.
 */
package com.obretra.bradetix;

public class OpusPacket extends OggPacket implements OpusHeaders {
    public static final int SAMPLE_RATE = 48000;
    private int frameCount;
    private int sampleCount;

    public OpusPacket(StreamPacket streamPacket) {
        super(streamPacket);
        this.frameCount = -1;
        this.sampleCount = -1;
    }

    public OpusPacket(byte[] data) {
        super(data);
        this.frameCount = -1;
        this.sampleCount = -1;
    }

    @Override
    protected boolean isPayloadValid() {
        return this.getSource().isClosed();
    }

    public int getFrameCount() {
        if (this.frameCount == -1) {
            parseHeader();
        }
        return this.frameCount;
    }

    public int getSampleCount() {
        if (this.sampleCount == -1) {
            parseHeader();
        }
        return this.sampleCount;
    }

    private void parseHeader() {
        byte[] payloadData = getData();
        this.frameCount = countFrames(payloadData);
        // An empty payload leaves both counts at -1, so every later getter call parses again;
        // otherwise samples are frames times samples per frame.
        this.sampleCount = payloadData.length < 1
                ? this.frameCount
                : this.frameCount * frameSamples(payloadData, SAMPLE_RATE);
    }

    /**
     * With the top bit set, size is the rate shifted by bits 3-4 over 400, e.g. bits equal to 2
     * give (48000<<2)/400 = 480; the 0x60 pattern gives 960 or 480 by bit 3; otherwise bits 3-4
     * give 480, 960, 1920, or 2880 for 3.
     */
    private static int frameSamples(byte[] data, int sampleRate) {
        int frameSize;
        if ((data[0] & 128) != 0) {
            frameSize = (sampleRate << ((data[0] >> 3) & 3)) / 400;
        } else if ((data[0] & 96) == 96) {
            frameSize = (data[0] & 8) != 0 ? sampleRate / 50 : sampleRate / 100;
        } else {
            int i = (data[0] >> 3) & 3;
            if (i == 3) {
                frameSize = (sampleRate * 60) / 1000;
            } else {
                frameSize = (sampleRate << i) / 100;
            }
        }
        return frameSize;
    }

    private static int countFrames(byte[] data) {
        int frameCount = 0;
        if (data.length < 1) {
            return -1;
        }
        // Code 0 is one frame, 1 and 2 are two, and 3 reads the count from the second byte's low
        // six bits, returning -4 when that byte is absent.
        switch (data[0] & 3) {
            case 0:
                frameCount = 1;
                break;
            case 3:
                if (data.length < 2) {
                    return -4;
                }
                frameCount = data[1] & 63;
                break;
            default:
                frameCount = 2;
                break;
        }
        return frameCount;
    }
}
