/*
 * Provides shared codecs and a matching pair of buffer helpers. writeSerializable turns a
 * ValueIOSerializable into an NBT compound and writes it to the buffer, and readSerializable reads
 * that compound back into a new factory-made instance. Both report problems to the BradeTix logger
 * through a scoped collector keyed by the given path, and both use the buffer's registry access.
 */
package com.bradetix;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.codecs.PrimitiveCodec;
import com.mojang.serialization.codecs.UnboundedMapCodec;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.neoforged.neoforge.common.util.ValueIOSerializable;

/**
 * Codec utilities for network and NBT serialization.
 */
public class NetworkCodecs {

    /**
     * Codec for encoding integers as strings.
     */
    public static final PrimitiveCodec<Integer> intStringCodec = new PrimitiveCodec<>() {
        public <T> DataResult<Integer> read(final DynamicOps<T> ops, final T input) {
            // Fails through the ops' DataResult when the input is not a string; otherwise it
            // parses the string in decimal, so "42" reads as 42.
            return ops.getStringValue(input).map(Integer::parseInt);
        }
        public <T> T write(final DynamicOps<T> ops, final Integer value) {
            // Writes the decimal text, so 42 is stored as the string "42" and round-trips through
            // read.
            return ops.createString(String.valueOf(value));
        }
        @Override
        public String toString() {
            return "IntStr";
        }
    };

    /**
     * Codec for a string-to-float map.
     */
    public static final UnboundedMapCodec<String, Float> stringFloatMapCodec =
            Codec.unboundedMap(Codec.STRING, Codec.FLOAT);

    /**
     * Serialize a {@link ValueIOSerializable} into a {@link RegistryFriendlyByteBuf}.
     */
    public static void writeSerializable(RegistryFriendlyByteBuf buf,
                                          ValueIOSerializable data, ProblemReporter.PathElement path) {
        try (ProblemReporter.ScopedCollector scopedCollector = new ProblemReporter.ScopedCollector(path, BradeTix.LOGGER)) {
            TagValueOutput tagValueOutput = TagValueOutput.createWithContext(scopedCollector, buf.registryAccess());
            data.serialize(tagValueOutput);
            // buildResult is taken only after serialize has filled the output, and the tag is
            // written before the collector closes.
            buf.writeNbt(tagValueOutput.buildResult());
        }
    }

    /**
     * Deserialize a {@link ValueIOSerializable} from a {@link RegistryFriendlyByteBuf}.
     */
    public static <T extends ValueIOSerializable> T readSerializable(RegistryFriendlyByteBuf buf,
                                                                      Supplier<T> factory,
                                                                      ProblemReporter.PathElement path) {
        CompoundTag compoundTag = buf.readNbt();
        // The instance is created before the null check, so a null tag still yields a fresh
        // default instance.
        T instance = factory.get();

        if (compoundTag != null) {
            try (ProblemReporter.ScopedCollector scopedCollector = new ProblemReporter.ScopedCollector(path, BradeTix.LOGGER)) {
                instance.deserialize(TagValueInput.create(scopedCollector, buf.registryAccess(), compoundTag));
            }
        }

        return instance;
    }
}
