/*
 * Reports whether the block state read from the leading arguments has any of the listed block
 * tags. It returns true at the first match, false when none match, and null when the state or a
 * tag id cannot be read.
 */
package com.bradetix;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class BlockTagFunction extends SoundCommand{
    @Override
    protected Object evaluateEntity(MolangContext2<ConditionContext<Entity>> ctx, MolangFunction.MolangArguments args) {
        var state = BlockStateHelper.getBlockState(ctx, args);
        if (state == null) return null;
        // arguments from index 3 on are block tag ids
        for (int i = 3; i < args.size(); i++) {
            var name = args.getResourceLocation(ctx, i);
            // An unreadable tag id ends the whole check with null, even if a later id would have
            // matched.
            if (name == null) return null;
            if (state.is(TagKey.create(Registries.BLOCK, name))) return true;
        }
        return false;
    }

    @Override
    public boolean acceptsArgCount(int count) {
        // Requires at least one tag id after the three leading arguments.
        return count >= 4;
    }
}
