// Stand-in for DataFixerUpper's MapCodec: the codec of a kind of object saved as a JSON object (the type it reads and
// writes); registries of codecs give each kind its "type" id in the data files.
package com.mojang.serialization;

public class MapCodec<A> {
    private final Class<A> type;

    private MapCodec(Class<A> type) {
        this.type = type;
    }

    public static <A> MapCodec<A> of(Class<A> type) {
        return new MapCodec<>(type);
    }

    public <O> com.mojang.serialization.codecs.RecordCodecBuilder<O, A> forGetter(java.util.function.Function<O, A> getter) {
        return com.mojang.serialization.codecs.RecordCodecBuilder.of(getter, this);
    }
}
