/*
 * Molang function that writes four values into the animation channel for a bone id and returns the
 * channel's alpha, creating the channel when the bone has none yet.
 */
package com.bradetix;

import net.minecraft.world.entity.Entity;

public class BoneTransformFunction extends SoundCommand {
	@Override
	protected Object evaluateEntity(MolangContext2<ConditionContext<Entity>> context, MolangFunction.MolangArguments args) {
		final int boneId = args.getInt(context, 0);
		// An empty bone id changes nothing and yields 0.
		if(boneId == StringIdRegistry.EMPTY_ID) return 0;
		final float x = args.getFloat(context, 1);
		final int l = args.size();
		// Components that are not given default to 1, so (bone, 0.5) sets 0.5, 1, 1, 1.
		float y = 1f;
		float z = 1f;
		float w = 1f;
		if(l >= 3) y = args.getFloat(context, 2);
		if(l >= 4) z = args.getFloat(context, 3);
		if(l >= 5) w = args.getFloat(context, 4);
		final EntityAnimator<?> data = context.getEntity().getAnimator();
		final AnimationChannelMap channelMap = data.getPoseSource(context.getEntity().getProvider());
		final ColorTint currentTint = channelMap.getChannel(boneId);

		if(currentTint == null) {
			channelMap.setChannel(boneId, new SpringDynamics(x, y, z, w));
			// A newly created channel returns x directly.
			return x;
		}
		currentTint.setColor(x, y, z, w);
		return currentTint.getAlpha();
	}

	@Override
	public boolean acceptsArgCount(int count) {
		return count >= 2;
	}
}
