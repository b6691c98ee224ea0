// Stand-in for the game's utilities under their later package: a function that keeps the result for each argument;
// under its Forge 1.16 (SRG) names, the empty UUID a message sent by nobody in particular carries.
package net.minecraft.util;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public final class Util {
    public static final UUID field_240973_b_ = new UUID(0L, 0L);

    private Util() {
    }

    public static <T, R> Function<T, R> memoize(Function<T, R> function) {
        Map<T, R> results = new ConcurrentHashMap<>();
        return argument -> results.computeIfAbsent(argument, function);
    }
}
