/*
 * Immutable map that also keeps its entries in a fixed order that can be read by position. Keys
 * and values sit in parallel lists, so getKey(i) and getValue(i) describe the same entry. Lookups
 * such as get and containsKey go through a hash map, while keySet, values and entrySet come from
 * an array map in the same order. Every mutating Map method throws UnsupportedOperationException.
 */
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
 * 只读Map包装类
 *
 * @param <K> 键类型
 * @param <V> 值类型
 */
public class ReadOnlyMap<K, V> implements Map<K, V> {

    private final ObjectList<K> keys;

    private final ObjectList<V> values;

    private final Object2ObjectArrayMap<K, V> entryMap;

    private final Object2ObjectOpenHashMap<K, V> hashIndex;

    /**
     * keyArray and valueArray must pair up index by index, since both lists and both maps are
     * built from them.
     */
    public ReadOnlyMap(K[] keyArray, V[] valueArray) {
        this.keys = ObjectLists.unmodifiable((ObjectList<K>) ObjectArrayList.wrap(keyArray));
        this.values = ObjectLists.unmodifiable((ObjectList<V>) ObjectArrayList.wrap(valueArray));
        this.entryMap = new Object2ObjectArrayMap<>(keyArray, valueArray);
        this.hashIndex = new Object2ObjectOpenHashMap<>(this.entryMap);
    }

    /**
     * toArray copies keys and values in the given map's iteration order, so position i in each
     * array belongs to the same entry.
     */
    public ReadOnlyMap(Object2ObjectArrayMap<K, V> map) {
        Object[] keyArray = map.keySet().toArray(new Object[0]);
        Object[] valueArray = map.values().toArray(new Object[0]);
        this.keys = ObjectLists.unmodifiable((ObjectList<K>) ObjectArrayList.wrap(keyArray));
        this.values = ObjectLists.unmodifiable((ObjectList<V>) ObjectArrayList.wrap(valueArray));
        this.entryMap = new Object2ObjectArrayMap(keyArray, valueArray);
        this.hashIndex = new Object2ObjectOpenHashMap<>(this.entryMap);
    }

    @Override
    public int size() {
        // Counts the hash index, which holds only distinct keys, so arrays that repeat a key give
        // a size smaller than getKeys().size().
        return hashIndex.size();
    }

    /**
     * Positions run from 0 to getKeys().size() - 1 in construction order, and the read-only list
     * keeps callers from reordering it.
     */
    public K getKey(int index) {
        return keys.get(index);
    }

    public List<K> getKeys() {
        return keys;
    }

    public V getValue(int index) {
        return values.get(index);
    }

    public List<V> getValues() {
        return values;
    }

    @Override
    public boolean isEmpty() {
        return hashIndex.isEmpty();
    }

    @Override
    public boolean containsKey(Object key) {
        return hashIndex.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return hashIndex.containsValue(value);
    }

    @Override
    public V get(Object key) {
        return hashIndex.get(key);
    }

    @Override
    public @Nullable V put(K key, V value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public V remove(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void putAll(@NotNull Map<? extends K, ? extends V> m) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public @NotNull Set<K> keySet() {
        // Wrapped as unmodifiable so the array map's own views cannot change it behind the hash
        // index.
        return Collections.unmodifiableSet(entryMap.keySet());
    }

    @Override
    public @NotNull Collection<V> values() {
        return Collections.unmodifiableCollection(entryMap.values());
    }

    @Override
    public @NotNull Set<Map.Entry<K, V>> entrySet() {
        return Collections.unmodifiableSet(entryMap.entrySet());
    }
}
