package com.obretra.bradetix;

/**
 * The Ogg page a packet was read from: stream serial, granule position, page sequence number, and
 * the page's data and total sizes.
 */
public interface StreamSource {
    int getStartIndex();

    long getTimestamp();

    int getSourceIndex();

    int getFrameCount();

    int getPosition();
}
