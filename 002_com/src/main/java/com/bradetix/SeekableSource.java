package com.bradetix;

import java.io.IOException;

public interface SeekableSource {

    InputSource open() throws IOException;

    /**
     * The position is a long, so offsets beyond the int range can be reached.
     */
    void seek(long position) throws IOException;
}
