// Stand-in for the game's NBT value input (later versions): loads named values from a compound tag; values a codec
// cannot decode are reported to the problem reporter and read as absent.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.util.ProblemReporter;

/**
 * The lookup passed to create is ignored here, so codecs parse with plain NBT ops, whereas the
 * game builds registry-aware ops from that lookup.
 */
public class TagValueInput implements ValueInput {
    private final ProblemReporter reporter;
    private final CompoundTag tag;

    private TagValueInput(ProblemReporter reporter, CompoundTag tag) {
        this.reporter = reporter;
        this.tag = tag;
    }

    public static ValueInput create(ProblemReporter reporter, HolderLookup.Provider lookup, CompoundTag tag) {
        return new TagValueInput(reporter, tag);
    }

    @Override
    public String getStringOr(String key, String defaultValue) {
        return NbtOps.get(tag, key) instanceof String s ? s : defaultValue;
    }

    @Override
    public boolean getBooleanOr(String key, boolean defaultValue) {
        return NbtOps.get(tag, key) instanceof Boolean b ? b : defaultValue;
    }

    @Override
    public <T> Optional<T> read(String key, Codec<T> codec) {
        Object value = NbtOps.get(tag, key);
        if (value == null) return Optional.empty();
        Optional<T> result = codec.parse(NbtOps.INSTANCE, value).result();
        if (result.isEmpty()) reporter.report("Cannot load " + key);
        return result;
    }

    @Override
    public <T> Optional<TypedInputList<T>> list(String key, Codec<T> codec) {
        if (!(NbtOps.get(tag, key) instanceof List<?> values)) return Optional.empty();
        List<T> list = new ArrayList<>();
        for (Object value : values) {
            codec.parse(NbtOps.INSTANCE, value).result().ifPresentOrElse(list::add, () -> reporter.report("Cannot load an element of " + key));
        }
        return Optional.of(list::iterator);
    }
}
