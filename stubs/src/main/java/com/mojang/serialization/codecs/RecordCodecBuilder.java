// Stand-in for DataFixerUpper's RecordCodecBuilder: builds the map codec of a type from its fields' codecs; here only
// the chain's shape, and the codec names the kind of value (data generation saves an object's fields itself).
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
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

    public static <O> Codec<O> create(Function<Instance<O>, ?> builder) {
        builder.apply(new Instance<>());
        return new Codec<>() {
        };
    }

    public static final class Instance<O> {
        public <T1> Products.P1<O, T1> group(RecordCodecBuilder<O, T1> t1) {
            return new Products.P1<>();
        }

        public <T1, T2, T3> Products.P3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3) {
            return new Products.P3<>();
        }
    }
}
