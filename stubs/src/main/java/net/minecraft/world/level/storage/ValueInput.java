// Stand-in for the game's value input (later versions): where an object loads its named values from.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.Optional;

public interface ValueInput {
    String getStringOr(String key, String defaultValue);

    boolean getBooleanOr(String key, boolean defaultValue);

    <T> Optional<T> read(String key, Codec<T> codec);

    <T> Optional<TypedInputList<T>> list(String key, Codec<T> codec);

    interface TypedInputList<T> extends Iterable<T> {
    }
}
