package com.obretra.bradetix;

import java.util.Iterator;
import java.util.function.Consumer;

import org.jetbrains.annotations.Nullable;

/**
 * 基于 HashedStringMap 的索引槽存储
 * 以字符串键的哈希索引存取槽值
 */
public class IndexedValueStore implements SlotStorage, IndexedObjectSource {

    private static final int INITIAL_CAPACITY = 16;

    private final ScratchPad scratch = new ScratchPad();

    /** 索引到槽的映射表 */
    private final HashedStringMap<Slot> slotsByIndex = new HashedStringMap<>(INITIAL_CAPACITY);

    /**
     * Rebuilt only by resetKeys. Slots created later by getValue or setValue are not visible
     * through get.
     */
    private HashedStringMap<Slot> snapshot = new HashedStringMap<>();

    /** 索引槽实体，存储一个对象值 */
    private static class Slot {
        /** 槽中存储的值 */
        public Object value = null;
    }

    /**
     * 获取索引槽的值
     * @param index 槽索引
     * @return 槽值
     */
    @Override
    public Object getValue(int index) {
        // Reading an unknown index also creates an empty slot, so reads grow the map and show up
        // in forEachKey.
        return slotsByIndex.computeIfAbsent(index, k -> new Slot()).value;
    }

    /**
     * 设置索引槽的值
     * @param index 槽索引
     * @param value 值
     */
    @Override
    public void setValue(int index, Object value) {
        slotsByIndex.computeIfAbsent(index, k -> new Slot()).value = value;
    }

    /**
     * 通过快照获取对象值
     * 仅查找不创建条目
     * @param index 键索引
     * @return 槽值，不存在则返回 null
     */
    @Override
    public Object get(int index) {
        // Shares Slot objects with slotsByIndex, so setValue on a reset key is visible here
        // without creating entries.
        Slot slot = snapshot.get(index);
        return (slot != null) ? slot.value : null;
    }

    /**
     * 获取暂存区
     * @return ScratchPad 实例
     */
    public ScratchPad getScratch() {
        return scratch;
    }

    /**
     * 重置所有键槽
     * 清除现有槽并根据给定的键集重新创建，同时构建新快照
     * @param keys 要初始化的键集合，可能为 null
     */
    public void resetKeys(@Nullable HashedStringSet keys) {
        // Drops all old slots and their values. Reset keys start at null.
        this.slotsByIndex.clear();
        HashedStringMap<Slot> newMap = new HashedStringMap<>();
        if (keys != null) {
            for (int keyIndex : keys) {
                Slot slot = new Slot();
                this.slotsByIndex.put(keyIndex, slot);
                // The same Slot goes into both maps; this sharing is what lets get see values
                // written by setValue.
                newMap.put(keyIndex, slot);
            }
        }
        // 修剪新快照
        newMap.trim();
        // A null key set leaves an empty snapshot, so get returns null for every index.
        this.snapshot = newMap;
    }

    /**
     * 遍历所有活跃键
     * @param consumer 键名消费者
     */
    public void forEachKey(Consumer<String> consumer) {
        // Includes indices added by getValue or setValue after the last reset, not just the reset
        // keys.
        for (int keyIndex : this.slotsByIndex.keySet()) {
            // 将哈希索引转为字符串名称
            consumer.accept(IdRegistry.getName(keyIndex));
        }
    }
}
