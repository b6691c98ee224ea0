/*
 * Opens to an OggPacket and can seek to a long position.
 */
package com.bradetix;

import com.obretra.bradetix.OggPacket;

import java.io.IOException;

public interface SeekableSource {

    OggPacket open() throws IOException;

    void seek(long position) throws IOException;
}
