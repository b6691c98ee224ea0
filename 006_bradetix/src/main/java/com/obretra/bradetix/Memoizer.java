package com.obretra.bradetix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class Memoizer<T, U> {

    private final Map<T, U> cache = new ConcurrentHashMap<>();

    /**
     * The constructor is private, so instances come only from memoize, and each call to memoize
     * gets its own cache.
     */
    private Memoizer() {
    }

    /**
     * memoize 返回给定函数的记忆化版本
     *
     * @param computeFunction computeFunction 计算方法
     * @return {@link  Function }
     */
    public static <T, U> Function<T, U> memoize(Function<T, U> computeFunction) {
        Memoizer<T, U> memoizer = new Memoizer<>();
        return memoizer.memoizeFunction(computeFunction);
    }

    /**
     * memoizeFunction 记忆化方法
     *
     * @param computeFunction computeFunction 计算方法
     * @return {@link  Function }
     */
    private Function<T, U> memoizeFunction(Function<T, U> computeFunction) {
        // Each input is computed at most once per memoized function. A null input throws
        // NullPointerException. A null result is not cached and is computed again next time.
        // computeFunction must not call this same memoized function.
        return input -> this.cache.computeIfAbsent(input, computeFunction);
    }

}
