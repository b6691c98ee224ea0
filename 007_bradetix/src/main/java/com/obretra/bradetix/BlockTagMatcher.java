/*
 * Tests whether the block found from the expression arguments carries any of the block tags listed
 * from index 3 onward, returning true on the first match and false if none match. It returns null
 * when no block is found or a tag id does not resolve.
 */
package com.obretra.bradetix;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public class BlockTagMatcher extends EntityMatcher {

    @Override
    protected Object evaluateTyped(EntityContext<EntityHolder<Entity>> evaluationContext, Expression.Arguments arguments) {
        BlockState evaluateBlockState = EquipmentSlotUtil.getBlockAt(evaluationContext, arguments);
        if (evaluateBlockState == null) {
            return null;
        }
        // Tag ids are read from index 3 onward.
        for (int i = 3; i < arguments.size(); i++) {
            ResourceLocation resourceLocation = arguments.getResourceLocation(evaluationContext, i);
            // An unresolved id stops the loop with null, even if a later tag would match; an
            // earlier match has already returned true.
            if (resourceLocation == null) {
                return null;
            }
            if (evaluateBlockState.is(TagKey.create(Registries.BLOCK, resourceLocation))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean acceptsArgument(int i) {
        return i >= 4;
    }
}
