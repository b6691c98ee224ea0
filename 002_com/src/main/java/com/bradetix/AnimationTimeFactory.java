/*
 * Builds a vector whose X, Y and Z read the part's width, height and depth on every call, after
 * first turning on the part's mirrored flag.
 */
package com.bradetix;

import com.obretra.bradetix.AbstractVector3;

import org.jetbrains.annotations.NotNull;

public final class AnimationTimeFactory extends TimeFactory {
	@Override
	protected AbstractVector3 createAnimationState(@NotNull PartTransform modelPart) {
		// The flag is only set when it is off, so an already mirrored part is left as it is.
		if (!modelPart.isMirrored()) {
			modelPart.setMirrored(true);
		}

		return new AnimationState(modelPart);
	}

	private static final class AnimationState extends AbstractVector3 {
		private final PartTransform source;

		public AnimationState(PartTransform modelPart) {
			this.source = modelPart;
		}

		@Override
		protected float getX() {
			return this.source.getWidth();
		}

		@Override
		protected float getY() {
			return this.source.getHeight();
		}

		@Override
		protected float getZ() {
			return this.source.getDepth();
		}
	}
}
