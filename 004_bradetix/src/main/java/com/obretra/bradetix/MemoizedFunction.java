/*
 * Wraps a function so that each distinct input is computed once, with results cached in a
 * concurrent map owned by the returned function.
 */
package com.obretra.bradetix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class MemoizedFunction<T, U> {
    private final Map<T, U> cache = new ConcurrentHashMap<T, U>();

    private MemoizedFunction() {
    }

    public static <T, U> Function<T, U> memoize(Function<T, U> function) {
        return new MemoizedFunction<T, U>().createCachingFunction(function);
    }

    private Function<T, U> createCachingFunction(Function<T, U> function) {
        // computeIfAbsent stores nothing when the function returns null, so null results are
        // computed again on every call.
        return input -> this.cache.computeIfAbsent(input, function);
    }
}
