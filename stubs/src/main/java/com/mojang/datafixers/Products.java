// Stand-in for DataFixerUpper's Products: the fields of a record codec gathered one by one, then applied to the
// type's constructor.
package com.mojang.datafixers;

import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class Products {
    public static final class P1<O, T1> {
        public <T2> P2<O, T1, T2> and(RecordCodecBuilder<O, T2> t2) {
            return new P2<>();
        }

        /**
         * Ignores the function and returns the instance as given, where DataFixerUpper builds the
         * record with it.
         */
        public <R> RecordCodecBuilder.Instance<O> apply(RecordCodecBuilder.Instance<O> instance, Function<T1, R> function) {
            return instance;
        }
    }

    public static final class P2<O, T1, T2> {
        public <R> RecordCodecBuilder.Instance<O> apply(RecordCodecBuilder.Instance<O> instance, BiFunction<T1, T2, R> function) {
            return instance;
        }
    }

    public static final class P3<O, T1, T2, T3> {
        public <R> RecordCodecBuilder.Instance<O> apply(RecordCodecBuilder.Instance<O> instance, Function3<T1, T2, T3, R> function) {
            return instance;
        }
    }
}
