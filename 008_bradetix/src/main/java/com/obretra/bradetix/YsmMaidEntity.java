/*
 * Client-side YSM wrapper for a maid that layers morph values on top of the base animation
 * handling. The morph map stays null until setMorphValues replaces it or mergeMorphValues creates
 * an empty one and merges into it. Each applyRotation call passes the current map, possibly null,
 * to the animation player after the base rotation.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatMap;
import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Environment(value = EnvType.CLIENT)
public class YsmMaidEntity extends YsmEntityBase {
    @Nullable
    private MorphValueMap morphValues;

    public YsmMaidEntity(class_1297 entity) {
        super(entity);
    }

    public void setAnimation(String animation) {
        playAnimation(animation);
        resetAnimationState();
    }

    public void setMorphValues(@NotNull Int2FloatOpenHashMap values) {
        // Replaces any earlier values rather than merging with them.
        morphValues = new MorphValueMap(values);
    }

    public void mergeMorphValues(@NotNull Int2FloatMap values) {
        if (morphValues == null) {
            morphValues = new MorphValueMap(new Int2FloatOpenHashMap());
        }
        morphValues.merge(values);
    }

    @Override
    protected void applyRotation(float partialTicks, boolean isPlayerEntity) {
        super.applyRotation(partialTicks, isPlayerEntity);
        getAnimationPlayer().applyMorphValues(morphValues);
    }
}
