package com.obretra.bradetix;

import java.io.IOException;

/**
 * Yields OggPacket instances one per readData call. writeOffset positions where output is written.
 */
public interface StreamCodec {

    /**
     * 读取数据包
     * [en] Read a packet
     * <p>
     * @return OggPacket对象 | OggPacket object
     * @throws IOException 读取失败时抛出 | Thrown when reading fails
     */
    OggPacket readData() throws IOException;

    /**
     * 设置写入偏移量
     * [en] Set write offset
     * <p>
     * @param offset 写入偏移量 | Write offset
     * @throws IOException 设置失败时抛出 | Thrown when setting offset fails
     */
    void writeOffset(long offset) throws IOException;
}
