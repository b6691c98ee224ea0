// Stand-in for DataFixerUpper's RecordCodecBuilder: builds the map codec of a type from its fields' codecs; here only
// the chain's shape, and the codec names the kind of value (data generation saves an object's fields itself).
package com.mojang.serialization.codecs;

import com.mojang.serialization.MapCodec;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private RecordCodecBuilder() {
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>();
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ?> builder) {
        builder.apply(new Instance<>());
        return MapCodec.of(null);
    }

    public static final class Instance<O> {
    }
}
