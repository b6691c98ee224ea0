package com.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatMap;
import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;

import net.minecraft.world.entity.projectile.Projectile;

/**
 * A projectile's model and variables on this client, as the server last sent them.
 */
public class VariableStore {
    private final Projectile projectile;
    private String modelName = "";
    private final Int2FloatOpenHashMap values = new Int2FloatOpenHashMap();

    public VariableStore(Projectile projectile) {
        this.projectile = projectile;
    }

    /** The projectile's model. */
    public void apply(String modelName) {
        this.modelName = modelName;
    }

    /** Variable values by the id of their name. */
    public void apply(Int2FloatMap values) {
        this.values.putAll(values);
    }

    public String getModelName() {
        return modelName;
    }

    public Int2FloatOpenHashMap getValues() {
        return values;
    }
}
