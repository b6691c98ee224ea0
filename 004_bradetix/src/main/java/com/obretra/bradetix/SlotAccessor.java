package com.obretra.bradetix;

/**
 * Slots are read and written by integer index. This interface sets no range or null rules.
 */
public interface SlotAccessor {
    /**
     * 获取指定索引的槽位内容
     *
     * @param slotIndex 槽位索引
     * @return 对应索引的槽位内容
     */
    Object get(final int slotIndex);

    /**
     * 设置指定索引的槽位内容
     *
     * @param slotIndex 槽位索引
     * @param slotValue 要设置的槽位内容
     */
    void set(final int slotIndex, final Object slotValue);
}
