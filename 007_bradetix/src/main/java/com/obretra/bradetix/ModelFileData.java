/*
 * Model data provider built as an OggPacket from a StreamPacket or raw bytes.
 */
package com.obretra.bradetix;

public class ModelFileData extends OggPacket implements ModelDataProvider {
    public ModelFileData(StreamPacket lock) {
        super(lock);
    }

    public ModelFileData(byte[] data) {
        super(data);
    }
}
