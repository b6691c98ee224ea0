// Stand-in for the game's utilities under their later package: a function that keeps the result for each argument.
package net.minecraft.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public final class Util {
    private Util() {
    }

    public static <T, R> Function<T, R> memoize(Function<T, R> function) {
        Map<T, R> results = new ConcurrentHashMap<>();
        return argument -> results.computeIfAbsent(argument, function);
    }
}
