/*
 * Client-side renderer for a projectile whose model can be swapped and which feeds a float map
 * into each animation update. Setting a model reloads it at once, and the stored float data
 * reaches the render context after the base animation step.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1676;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class ProjectileModelRenderer extends ProjectileRendererBase {

    @Nullable
    private FloatDataHolder floatData;

    public ProjectileModelRenderer(class_1676 projectile) {
        super(projectile);
    }

    public void setModel(String model) {
        setModelId(model);
        reloadModel();
    }

    /**
     * A null map clears the stored data, so later updates pass null to the context.
     */
    public void setFloatData(Int2FloatOpenHashMap map) {
        if (map != null) {
            this.floatData = new FloatDataHolder(map);
        } else {
            this.floatData = null;
        }
    }

    @Override
    protected void updateAnimation(float tickDelta, boolean flag) {
        super.updateAnimation(tickDelta, flag);
        // This runs after the base update, so every frame gets the current float data.
        getRenderContext().setFloatData(this.floatData);
    }
}
