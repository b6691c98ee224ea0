package com.obretra.bradetix;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Named entries in order: a map from name to value that is also read by position (getName(i),
 * get(i)).
 */
public class StringList<K, V> extends LinkedHashMap<K, V> {
    public K getName(int index) {
        return new ArrayList<>(keySet()).get(index);
    }

    public V get(int index) {
        return getValues().get(index);
    }

    public List<V> getValues() {
        return new ArrayList<>(values());
    }
}
