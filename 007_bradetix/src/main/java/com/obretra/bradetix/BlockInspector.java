/*
 * Prints details of a block, found by EquipmentSlotUtil.getBlockAt from the context and arguments,
 * as chat messages to the entity holder, but only when that holder has debug enabled. It sends the
 * display name, then the registry key, then one line per tag, each as click-to-copy text. The call
 * always evaluates to null.
 */
package com.obretra.bradetix;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentUtils;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public class BlockInspector extends EntityMatcher {

    @Override
    protected Object evaluateTyped(EntityContext<EntityHolder<Entity>> animationContext, Expression.Arguments arguments) {
        if (!animationContext.getHolder().isDebugEnabled()) {
            return null;
        }
        BlockState blockState = EquipmentSlotUtil.getBlockAt(animationContext, arguments);
        if (blockState == null) {
            return null;
        }
        ResourceLocation name = BuiltInRegistries.BLOCK.getKey(blockState.getBlock());
        if (name == null) {
            return null;
        }
        // The display name is read with a 99 character cap.
        animationContext.getHolder().sendMessage(Component.literal("Display ").append(ComponentUtils.copyOnClickText(blockState.getBlock().getName().getString(99))));
        animationContext.getHolder().sendMessage(Component.literal("Name ").append(ComponentUtils.copyOnClickText(name.toString())));
        // One message is sent per tag, so a block with no tags sends only the two lines above.
        blockState.getTags().forEach(tag -> animationContext.getHolder().sendMessage(Component.literal("Tag ").append(ComponentUtils.copyOnClickText(tag.location().toString()))));
        return null;
    }

    @Override
    public boolean acceptsArgument(int argIndex) {
        return argIndex == 3;
    }
}
