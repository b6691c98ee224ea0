// Stand-in for Minecraft's info of an argument type without settings: it builds the argument from a supplier.
package net.minecraft.commands.synchronization;

import com.mojang.brigadier.arguments.ArgumentType;
import java.util.function.Supplier;

public class SingletonArgumentInfo<A extends ArgumentType<?>> implements ArgumentTypeInfo<A, SingletonArgumentInfo<A>> {
    private final Supplier<A> constructor;

    private SingletonArgumentInfo(Supplier<A> constructor) {
        this.constructor = constructor;
    }

    /** contextFree (SRG name). */
    public static <T extends ArgumentType<?>> SingletonArgumentInfo<T> m_235451_(Supplier<T> constructor) {
        return new SingletonArgumentInfo<>(constructor);
    }

    /** A new argument of this type. */
    public A create() {
        return constructor.get();
    }
}
