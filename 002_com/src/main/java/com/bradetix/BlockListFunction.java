/*
 * Molang function that tells whether the block found from the context and arguments is one of the
 * identifiers given after the first three arguments. It yields null when no block is found or the
 * block maps to the registry's default key.
 */
package com.bradetix;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

public class BlockListFunction extends SoundCommand {
	@Override
	protected Object evaluateEntity(MolangContext2<ConditionContext<Entity>> context, MolangFunction.MolangArguments args) {
		final BlockState blockState = BlockStateHelper.getBlockState(context, args);
		if(blockState == null) return null;
		final Identifier id = BuiltInRegistries.BLOCK.getKey(blockState.getBlock());
		if(id == BuiltInRegistries.BLOCK.getDefaultKey()) return null;
		// With five arguments, only indexes 3 and 4 are compared.
		for(int i = 3; i < args.size(); ++i) {
			if(id.equals(args.getResourceLocation(context, i))) return true;
		}
		return false;
	}

	@Override
	public boolean acceptsArgCount(int count) {
		return count > 3;
	}
}
