// Stand-in for the game's NBT value output (later versions): saves named values into a compound tag; values a codec
// cannot encode are reported to the problem reporter.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.util.ProblemReporter;

/**
 * The lookup passed to createWithContext is ignored here, so codecs encode with plain NBT ops,
 * whereas the game builds registry-aware ops from that lookup.
 */
public class TagValueOutput implements ValueOutput {
    private final ProblemReporter reporter;
    private final CompoundTag tag = new CompoundTag();

    private TagValueOutput(ProblemReporter reporter) {
        this.reporter = reporter;
    }

    public static TagValueOutput createWithContext(ProblemReporter reporter, HolderLookup.Provider lookup) {
        return new TagValueOutput(reporter);
    }

    @Override
    public void putString(String key, String value) {
        tag.putString(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        tag.putBoolean(key, value);
    }

    @Override
    public <T> void store(String key, Codec<T> codec, T value) {
        codec.encodeStart(NbtOps.INSTANCE, value).result().ifPresentOrElse(encoded -> NbtOps.put(tag, key, encoded),
                () -> reporter.report("Cannot save " + key));
    }

    @Override
    public <T> TypedOutputList<T> list(String key, Codec<T> codec) {
        List<Object> list = new ArrayList<>();
        NbtOps.put(tag, key, list);
        return value -> codec.encodeStart(NbtOps.INSTANCE, value).result().ifPresentOrElse(list::add,
                () -> reporter.report("Cannot save an element of " + key));
    }

    public CompoundTag buildResult() {
        return tag;
    }
}
