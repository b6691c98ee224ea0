/*
 * Wraps a function so each distinct input is computed once and its result kept in a concurrent map
 * for as long as the wrapper lives.
 */
package com.obretra.bradetix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class Memoizer<T, U> {
    private final Map<T, U> cache = new ConcurrentHashMap<>();


    private Memoizer() {
        // 私有构造函数，防止外部实例化
    }

    public static <T, U> Function<T, U> memoize(Function<T, U> function) {
        // Each call builds its own Memoizer, so separate wrappers never share a cache.
        return new Memoizer<T, U>().createMemoizer(function);
    }

    private Function<T, U> createMemoizer(Function<T, U> function) {
        // A null result is not stored and is recomputed on each call.
        return input -> cache.computeIfAbsent(input, function);
    }
}
