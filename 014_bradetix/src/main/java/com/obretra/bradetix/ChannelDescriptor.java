package com.obretra.bradetix;

/**
 * Describes one animation channel and is also usable wherever a KeyframeSource is expected.
 */
public interface ChannelDescriptor extends KeyframeSource {

    /**
     * 获取通道名称
     *
     * @return 名称字符串
     */
    String getName();

    /**
     * 获取通道索引
     *
     * @return 索引值
     */
    int getIndex();

    /**
     * 获取分量数
     *
     * @return 分量数
     */
    int getComponentCount();

    /**
     * 获取原始通道类型
     *
     * @return 类型值
     */
    int getChannelType();
}
