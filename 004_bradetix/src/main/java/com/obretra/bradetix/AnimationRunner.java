package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;

import net.minecraft.class_1297;

/**
 * The model of an entity that is neither a player nor a projectile (004's VehicleLayer, with its layers and the
 * vehicle model its rider's model has for its type): its rider's model, with the parameters the server sent as the
 * values its animation reads.
 */
public class AnimationRunner extends FabricVehicleLayer {
    private boolean enabled = true;

    public AnimationRunner(class_1297 entity) {
        super(entity);
    }

    public void setAnimatable(String modelName) {
        setModelName(modelName);
    }

    public void setBoneScales(Int2FloatOpenHashMap boneScales) {
        getAnimationHandler().setSource(new RoamingMap(boneScales));
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
