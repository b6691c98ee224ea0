// Stand-in for the game's value output (later versions): where an object saves its named values.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

public interface ValueOutput {
    void putString(String key, String value);

    void putBoolean(String key, boolean value);

    <T> void store(String key, Codec<T> codec, T value);

    <T> TypedOutputList<T> list(String key, Codec<T> codec);

    interface TypedOutputList<T> {
        void add(T value);
    }
}
