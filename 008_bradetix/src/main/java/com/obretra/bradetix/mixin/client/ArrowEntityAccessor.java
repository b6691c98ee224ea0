/*
 * Exposes the private field_7598 set of class_1293 values on class_1667 as a readable property
 * through a Mixin accessor.
 */
package com.obretra.bradetix.mixin.client;

import java.util.Set;

import net.minecraft.class_1293;
import net.minecraft.class_1667;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1667.class)
public interface ArrowEntityAccessor {
    @Accessor("field_7598")
    Set<class_1293> getEffects();
}
