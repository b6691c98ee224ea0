/*
 * NbtData with a timestamp that is copied from a TimedSource, or set to -1 when the object is
 * built from raw bytes.
 */
package com.obretra.bradetix;

public class TimestampedData extends NbtData {

    protected long timestamp;

    public TimestampedData(TimedSource source) {
        super(source);
        this.timestamp = source.getTimestamp();
    }

    public TimestampedData(byte[] data) {
        this.setData(data);
        // Raw bytes carry no timestamp, so -1 is stored until setTimestamp is called.
        this.timestamp = -1;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
