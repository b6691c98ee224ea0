/*
 * Exposes two private fields of class_1536 through Mixin accessors: the boolean field_23232 and
 * the class_1297 held in field_7165.
 */
package com.obretra.bradetix.mixin.client;

import net.minecraft.class_1297;
import net.minecraft.class_1536;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1536.class)
public interface FishingHookAccessor {

    @Accessor("field_23232")
    boolean isInOpenWater();

    @Accessor("field_7165")
    class_1297 getHookedEntity();
}
