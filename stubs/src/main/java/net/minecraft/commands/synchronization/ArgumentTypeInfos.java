// Stand-in for Minecraft's argument type infos: the info of each argument class, by which a command tree is
// sent to clients.
package net.minecraft.commands.synchronization;

import com.mojang.brigadier.arguments.ArgumentType;
import java.util.HashMap;
import java.util.Map;

public final class ArgumentTypeInfos {
    private static final Map<Class<?>, ArgumentTypeInfo<?, ?>> BY_CLASS = new HashMap<>();

    private ArgumentTypeInfos() {
    }

    public static <A extends ArgumentType<?>, T, I extends ArgumentTypeInfo<A, T>> I registerByClass(Class<A> type, I info) {
        BY_CLASS.put(type, info);
        return info;
    }

    /** Whether an argument class has its info (a command tree with it can be sent to clients). */
    public static boolean isClassRecognized(Class<?> type) {
        return BY_CLASS.containsKey(type);
    }
}
