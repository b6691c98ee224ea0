/*
 * Keeps a projectile's model name and its named float variables, stored under "model_id" and
 * "variables" in the game's value storage; deserialize replaces both fields, so a missing entry
 * gives an empty name or an empty map.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import java.util.Map;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.common.util.ValueIOSerializable;

import org.jetbrains.annotations.NotNull;

/**
 * A projectile's model name and variable values, as the server sends them.
 */
public class EntityVariables implements ValueIOSerializable {
    private String names = "";
    private Object2FloatOpenHashMap<String> values = new Object2FloatOpenHashMap<>();

    /** The projectile's model name. */
    public String getNames() {
        return names;
    }

    public Object2FloatOpenHashMap<String> getValues() {
        return values;
    }

    @Override
    public void serialize(@NotNull ValueOutput out) {
        out.putString("model_id", names);
        out.store("variables", NetworkCodecs.stringFloatMapCodec, values);
    }

    @Override
    public void deserialize(@NotNull ValueInput in) {
        names = in.getStringOr("model_id", "");
        // A new map is built on each read, so a map that getValues handed out earlier no longer
        // reflects the entity's values.
        values = new Object2FloatOpenHashMap<>(in.read("variables", NetworkCodecs.stringFloatMapCodec).orElse(Map.of()));
    }
}
