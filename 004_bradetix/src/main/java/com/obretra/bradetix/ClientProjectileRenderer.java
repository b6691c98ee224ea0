package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2FloatMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import net.minecraft.class_1676;

/**
 * The model of a projectile (004's ProjectileAnimator, with its layers and the bundle its shooter's model has for
 * its type): the shooter's model, with the shooter's parameters as the values its animation reads.
 */
public class ClientProjectileRenderer extends ProjectileAnimator {

    public ClientProjectileRenderer(class_1676 entity) {
        super(entity);
    }

    public void setModel(String modelName, Object2FloatOpenHashMap<String> parameters) {
        setModelName(modelName);
        Int2FloatOpenHashMap values = new Int2FloatOpenHashMap(parameters.size());
        for (Object2FloatMap.Entry<String> entry : parameters.object2FloatEntrySet()) {
            values.put(IdRegistry.getOrRegisterId(entry.getKey()), entry.getFloatValue());
        }
        getAnimationHandler().setSource(new RoamingMap(values));
    }
}
