package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ObjectArrayMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectList;
import it.unimi.dsi.fastutil.objects.ObjectLists;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 不可变的索引映射类，通过同步数组和映射实现双向访问<br>
 * 允许以O(1)时间复杂度通过键获取值，也可以通过索引获取键值对应关系<br>
 * 注意：该类实现了<code>Map</code>接口，但所有修改操作都会抛出UnsupportedOperationException<br><br>
 *
 * @param <K> 键的类型
 * @param <V> 值的类型
 */
public class ImmutableIndexedMap<K, V> implements java.util.Map<K, V> {

    /**
     * 存储键的同步数组，与values数组通过索引对应
     */
    private final ObjectList<K> keys;

    /**
     * 存储值的同步数组，与keys数组通过索引对应
     * 索引i处的值对应索引i处的键
     */
    private final ObjectList<V> valueList;

    /**
     * 用于维护元素插入顺序的映射
     */
    private final Object2ObjectArrayMap<K, V> arrayMap;

    /**
     * 支持快速查找操作的主映射
     */
    private final Object2ObjectOpenHashMap<K, V> hashMap;

    /**
     * 通过键和值数组构造不可变的索引映射
     *
     * @param keys   键数组
     * @param values 值数组
     * @throws IllegalArgumentException 如果键和值数组长度不相等
     */
    public ImmutableIndexedMap(K[] keys, V[] values) {
        // wrap and the array map use the given arrays without copying, and the array map rejects
        // arrays of unequal length. Later writes to the arrays show in the index views and the
        // array map but not in hashMap, which is a copy.
        this.keys = ObjectLists.unmodifiable(ObjectArrayList.wrap(keys));
        this.valueList = ObjectLists.unmodifiable(ObjectArrayList.wrap(values));
        this.arrayMap = new Object2ObjectArrayMap<>(keys, values);
        // Keys must be distinct: the hash copy keeps one entry per key, so with duplicates size()
        // falls below keyList().size() and get can disagree with index lookups.
        this.hashMap = new Object2ObjectOpenHashMap<>(this.arrayMap);
    }

    /**
     * 通过现有Object2ObjectArrayMap构造不可变索引映射
     * 保留原映射的插入顺序
     *
     * @param source 源映射，保证不为null且键值对应数量一致
     */
    public ImmutableIndexedMap(Object2ObjectArrayMap<K, V> source) {
        // toArray copies, so later changes to the source map do not reach this map; index order
        // follows the source's iteration order.
        Object[] tempKeys = source.keySet().toArray(new Object[0]);
        Object[] tempValues = source.values().toArray(new Object[0]);

        // Raw casts are needed because the copies are Object arrays.
        this.keys = ObjectLists.unmodifiable((ObjectList) ObjectArrayList.wrap(tempKeys));
        this.valueList = ObjectLists.unmodifiable((ObjectList) ObjectArrayList.wrap(tempValues));
        this.arrayMap = new Object2ObjectArrayMap<>(tempKeys, tempValues);
        this.hashMap = new Object2ObjectOpenHashMap<>(this.arrayMap);
    }

    @Override
    public int size() {
        // Taken from the hash copy, so it counts distinct keys only.
        return this.hashMap.size();
    }

    // ======================== 基于索引的访问方法 ========================

    /**
     * 按索引获取键
     * 直接访问底层键数组的元素
     *
     * @param index 键的索引
     * @return 索引位置的键对象
     * @throws IndexOutOfBoundsException 当索引超出范围时
     */
    public K getKey(int index) {
        // Index i of the keys matches index i of the values.
        return keys.get(index);
    }

    /**
     * 返回内部键数组的不可修改视图
     * 可用于安全地遍历所有键或获取键集合
     *
     * @return 不可修改的键数组列表
     */
    public List<K> keyList() {
        return keys; // 已经返回的是不可变列表
    }

    /**
     * 按索引获取值
     * 直接访问底层值数组的元素
     *
     * @param index 值的索引
     * @return 索引位置的值对象
     * @throws IndexOutOfBoundsException 当索引超出范围时
     */
    public V getValue(int index) {
        return valueList.get(index);
    }

    /**
     * 返回内部值数组的不可修改视图
     * 可用于安全地遍历所有值或获取值集合
     *
     * @return 不可修改的值数组列表
     */
    public List<V> valueList() {
        // Gives index access; values() returns the array map's collection instead.
        return valueList;
    }

    @Override
    public boolean isEmpty() {
        return this.hashMap.isEmpty();
    }

    /**
     * 检查映射中是否包含指定键
     * 时间复杂度: O(1)
     *
     * @param o 要检查的键
     * @return 如果包含键返回true，否则返回false
     */
    @Override
    public boolean containsKey(Object o) {
        return this.hashMap.containsKey(o);
    }

    /**
     * 检查映射中是否包含指定值
     * 时间复杂度: O(n)
     *
     * @param o 要检查的值
     * @return 如果包含值返回true，否则返回false
     */
    @Override
    public boolean containsValue(Object o) {
        return this.hashMap.containsValue(o);
    }

    /**
     * 通过键获取对应的值
     * 时间复杂度: O(1)
     *
     * @param o 要检索的键
     * @return 与键对应的值对象，如果不存在返回null
     */
    @Override
    public V get(Object o) {
        return this.hashMap.get(o);
    }

    /**
     * 此操作不被支持，因为映射是不可变的
     *
     * @param k   要添加的键
     * @param v   与键关联的值
     * @return 此方法不会返回值
     * @throws UnsupportedOperationException 始终抛出此异常
     */
    @Nullable
    @Override
    public V put(K k, V v) {
        throw new UnsupportedOperationException();
    }

    /**
     * 此操作不被支持，因为映射是不可变的
     *
     * @param o 要移除的键
     * @return 此方法不会返回值
     * @throws UnsupportedOperationException 始终抛出此异常
     */
    @Override
    public V remove(Object o) {
        throw new UnsupportedOperationException();
    }

    /**
     * 此操作不被支持，因为映射是不可变的
     *
     * @param map 包含要添加的键值对的映射
     * @throws UnsupportedOperationException 始终抛出此异常
     */
    @Override
    public void putAll(@NotNull Map<? extends K, ? extends V> map) {
        throw new UnsupportedOperationException();
    }

    /**
     * 此操作不被支持，因为映射是不可变的
     *
     * @throws UnsupportedOperationException 始终抛出此异常
     */
    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * 返回映射中所有键的集合
     *
     * @return 包含所有键的集合
     */
    @Override
    public @NotNull Set<K> keySet() {
        // These views come from the array map, so they iterate in index order, while get and
        // containsKey use the hash copy.
        return Collections.unmodifiableSet(this.arrayMap.keySet());
    }

    /**
     * 返回映射中所有值的集合
     *
     * @return 包含所有值的集合
     */
    @Override
    public @NotNull Collection<V> values() {
        return Collections.unmodifiableCollection(this.arrayMap.values());
    }

    /**
     * 返回映射中所有键值对的集合
     *
     * @return 包含所有键值对的Set
     */
    @Override
    public @NotNull Set<Entry<K, V>> entrySet() {
        return Collections.unmodifiableSet(this.arrayMap.entrySet());
    }
}
