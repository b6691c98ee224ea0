package com.obretra.bradetix;

/**
 * Adds no behaviour of its own. Both constructors pass straight through to OggPacket.
 */
public class ByteSource extends OggPacket implements SpeexConstants {

    /**
     * 构造函数，从流数据包创建字节源
     * [en] Constructor - Create byte source from stream packet
     * <p>
     * @param packet 流数据包 | Stream packet
     */
    public ByteSource(StreamPacket packet) {
        super(packet);
    }

    /**
     * 构造函数，从字节数组创建字节源
     * [en] Constructor - Create byte source from byte array
     * <p>
     * @param data 字节数组数据 | Byte array data
     */
    public ByteSource(byte[] data) {
        super(data);
    }
}
