package com.obretra.bradetix;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A comment packet in the Vorbis style: a vendor string, then a count of comments, each a
 * little-endian length and UTF-8 text. Subclasses give the header before it and the bytes after it.
 */
public abstract class ValueNode extends AbstractStreamFactory {
    private String vendor = "";
    private final List<String> comments = new ArrayList<>();

    public ValueNode(StreamPacket packet, int dataBeginsAt) {
        super(packet);
        byte[] data = getPacketData();
        int length = (int) AsciiBytes.readUInt32(data, dataBeginsAt);
        vendor = new String(data, dataBeginsAt + 4, length, StandardCharsets.UTF_8);
        int pos = dataBeginsAt + 4 + length;
        long count = AsciiBytes.readUInt32(data, pos);
        pos += 4;
        for (long i = 0; i < count; i++) {
            length = (int) AsciiBytes.readUInt32(data, pos);
            comments.add(new String(data, pos + 4, length, StandardCharsets.UTF_8));
            pos += 4 + length;
        }
    }

    public ValueNode() {
    }

    protected byte[] getHeader() {
        return getPacketData();
    }

    public String getVendor() {
        return vendor;
    }

    public List<String> getComments() {
        return comments;
    }

    /**
     * The length of the header before the vendor string.
     */
    protected abstract int getPacketType();

    protected abstract void writePacket(byte[] data, int length);

    protected abstract boolean hasHeader();

    /**
     * Writes what follows the comments, such as a framing bit.
     */
    protected abstract void writeBody(OutputStream out);

    @Override
    public StreamPacket toPacket() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (hasHeader()) {
            byte[] header = new byte[getPacketType()];
            writePacket(header, header.length);
            out.writeBytes(header);
        }
        writeString(out, vendor);
        byte[] count = new byte[4];
        AsciiBytes.writeUInt32(count, 0, comments.size());
        out.writeBytes(count);
        for (String comment : comments) {
            writeString(out, comment);
        }
        writeBody(out);
        writeData(out.toByteArray());
        return super.toPacket();
    }

    private static void writeString(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        byte[] length = new byte[4];
        AsciiBytes.writeUInt32(length, 0, bytes.length);
        out.writeBytes(length);
        out.writeBytes(bytes);
    }
}
