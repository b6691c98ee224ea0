/*
 * Reports whether the block found for an entity context has a registry key equal to any trailing
 * argument. It returns null when no block is found or the block maps to the registry's default
 * key.
 */
package com.obretra.bradetix;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public class BlockKeyMatcher extends EntityMatcher {
    @Override
    protected Object evaluateTyped(EntityContext<EntityHolder<Entity>> context, Expression.Arguments arguments) {
        BlockState block = EquipmentSlotUtil.getBlockAt(context, arguments);
        if (block == null) {
            return null;
        }
        ResourceLocation key = BuiltInRegistries.BLOCK.getKey(block.getBlock());
        // A block that resolves to the default key yields null rather than false.
        if (key == BuiltInRegistries.BLOCK.getDefaultKey()) {
            return null;
        }
        // Arguments from index 3 onward are candidate keys. The first match returns true, and with
        // no candidates the result is false.
        for (int i = 3; i < arguments.size(); i++) {
            if (key.equals(arguments.getResourceLocation(context, i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean acceptsArgument(int argumentIndex) {
        return argumentIndex > 3;
    }
}
