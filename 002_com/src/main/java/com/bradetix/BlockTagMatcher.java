package com.bradetix;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

/**
 * Checks whether the resolved block state carries every tag given from
 * argument index 3 on. Returns {@code null} when the block state or a tag
 * id can't be resolved.
 */
public class BlockTagMatcher extends SoundCommand {
    @Override
    protected Object evaluateEntity(
            MolangContext2<ConditionContext<Entity>> context,
            MolangFunction.MolangArguments arguments) {
        var blockState = BlockStateHelper.getBlockState(context, arguments);
        if (blockState == null) {
            return null;
        }
        // Tags start at index 3; lower indices are not read as tags here.
        for (var i = 3; i < arguments.size(); i++) {
            var name = arguments.getResourceLocation(context, i);
            // A later unresolvable id still yields false if an earlier tag already failed.
            if (name == null) {
                return null;
            }
            if (!blockState.is(TagKey.create(Registries.BLOCK, name))) {
                return false;
            }
        }
        return true;
    }
    @Override
    public boolean acceptsArgCount(int arg) {
        // At least four arguments, so there is always at least one tag, at index 3.
        return arg >= 4;
    }
}
