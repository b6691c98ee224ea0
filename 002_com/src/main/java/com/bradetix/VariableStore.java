package com.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatMap;
import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;

import java.util.Optional;

import net.minecraft.world.entity.projectile.Projectile;

/**
 * A projectile's model and variables on this client, as the server last sent them: the model data
 * its render state is extracted from (as MorphState is an entity's).
 */
public class VariableStore extends VehicleOriginRenderer {
    private final Int2FloatOpenHashMap values = new Int2FloatOpenHashMap();

    public VariableStore(Projectile projectile) {
        super(projectile);
    }

    /** The projectile's model. */
    public void apply(String modelName) {
        setAnimationName(modelName);
        markForceVisible();
    }

    /** Variable values by the id of their name. */
    public void apply(Int2FloatMap values) {
        this.values.putAll(values);
    }

    public Int2FloatOpenHashMap getValues() {
        return values;
    }

    /** The projectile's model data, once the server has sent it. */
    public static Optional<VariableStore> get(Projectile projectile) {
        return Optional.ofNullable(projectile.getData(EntityAttachment.ATTACHMENT_TYPE).projectileData);
    }
}
