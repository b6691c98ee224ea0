// Stand-in for DataFixerUpper's UnboundedMapCodec: a map of any keys, each key and value by its own codec.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.LinkedHashMap;
import java.util.Map;

public final class UnboundedMapCodec<K, V> implements Codec<Map<K, V>> {
    private final Codec<K> keyCodec;
    private final Codec<V> elementCodec;

    public UnboundedMapCodec(Codec<K> keyCodec, Codec<V> elementCodec) {
        this.keyCodec = keyCodec;
        this.elementCodec = elementCodec;
    }

    @Override
    public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Map<K, V> input) {
        Map<T, T> map = new LinkedHashMap<>();
        for (Map.Entry<K, V> entry : input.entrySet()) {
            DataResult<T> key = keyCodec.encodeStart(ops, entry.getKey());
            DataResult<T> value = elementCodec.encodeStart(ops, entry.getValue());
            if (key.result().isEmpty()) return DataResult.error(() -> key.error().orElse("Bad key"));
            if (value.result().isEmpty()) return DataResult.error(() -> value.error().orElse("Bad value"));
            map.put(key.result().get(), value.result().get());
        }
        return DataResult.success(ops.createMap(map));
    }

    @Override
    public <T> DataResult<Map<K, V>> parse(DynamicOps<T> ops, T input) {
        return ops.getMapValues(input).flatMap(entries -> {
            Map<K, V> map = new LinkedHashMap<>();
            for (Map.Entry<T, T> entry : entries.entrySet()) {
                DataResult<K> key = keyCodec.parse(ops, entry.getKey());
                DataResult<V> value = elementCodec.parse(ops, entry.getValue());
                // Stops at the first bad key or value and gives no partial map, whereas
                // DataFixerUpper's map codec keeps the entries that decoded and returns them as a
                // partial result with the error.
                if (key.result().isEmpty()) return DataResult.error(() -> key.error().orElse("Bad key"));
                if (value.result().isEmpty()) return DataResult.error(() -> value.error().orElse("Bad value"));
                map.put(key.result().get(), value.result().get());
            }
            return DataResult.success(map);
        });
    }
}
