/*
 * Reports whether an entity's Curios back slot holds a stack that
 * SophisticatedBackpacksCompat.isBackpack accepts, giving false when the entity has no Curios
 * inventory or no back slot handler.
 */
package com.bradetix;

import com.obretra.bradetix.CuriosHelper;

import net.minecraft.world.entity.LivingEntity;

import top.theillusivec4.curios.api.CuriosApi;

public class CuriosBackHelper {
    private static final String BACK_SLOT = "back";

    public static boolean hasBackCurio(LivingEntity entity) {
        return CuriosApi.getCuriosInventory(entity)
                .flatMap(handler -> handler.getStacksHandler(BACK_SLOT))
                .map(handler -> CuriosHelper.findStack(handler, SophisticatedBackpacksCompat::isBackpack) != null)
                .orElse(false);
    }
}
