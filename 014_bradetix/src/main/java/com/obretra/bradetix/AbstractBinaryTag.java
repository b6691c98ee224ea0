/*
 * Encodes and decodes tags framed as one header byte, a three-byte length and a payload. readTag
 * parses a frame and picks a subclass from the header, while toByteArray builds the same frame
 * from the subclass payload and back-fills the length.
 */
package com.obretra.bradetix;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class AbstractBinaryTag extends BaseTag {

    public static final byte TYPE_0 = 0;
    public static final byte TYPE_1 = 0x01;
    public static final byte TYPE_2 = 0x02;
    public static final byte TYPE_3 = 0x03;
    public static final byte TYPE_4 = 0x04;
    public static final byte TYPE_5 = 0x05;
    public static final byte TYPE_6 = 0x06;

    // Layout: 1 header byte, 3 length bytes, then the payload
    public static AbstractBinaryTag readTag(InputStream is) throws IOException {
        int t = is.read();
        // A stream that ends before the header byte is reported as an argument error.
        if (t == -1) throw new IllegalArgumentException();
        byte type = ByteUtil.toByte(t);
        byte[] length = new byte[3];
        ByteUtil.readFully(is, length);
        byte[] data = new byte[(int) ByteUtil.readMedium(length)];
        ByteUtil.readFully(is, data);
        // The switch compares the whole header byte, so a header with the high bit set is negative
        // as a byte, never matches TYPE_0 or TYPE_4, and becomes a GenericTag.
        return switch (type) {
            case TYPE_0 -> new EndTag(data, 0);
            case TYPE_4 -> new TagTypes.Type4Tag(data);
            default -> new GenericTag(type, data);
        };
    }

    private byte header;

    protected AbstractBinaryTag(byte header) {
        this.header = header;
    }

    public int getType() {
        // A header of 0x84 gives type 4, and isFlagged returns true.
        return this.header & 0x7F;
    }

    // The high bit of the header is used as a flag
    public boolean isFlagged() {
        return this.header < 0;
    }

    @Override
    public byte[] toByteArray() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            baos.write(this.header);
            // Three zero bytes reserve the length field until the payload size is known.
            baos.write(new byte[3]);
            writePayload(baos);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        byte[] data = baos.toByteArray();
        // The value written is the payload size, without the header and length bytes. A 10-byte
        // payload gives 10.
        ByteUtil.writeLength(data, 1, data.length - 4);
        return data;
    }

    protected abstract void writePayload(OutputStream os) throws IOException;
}
