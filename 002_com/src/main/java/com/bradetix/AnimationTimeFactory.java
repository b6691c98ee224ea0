package com.bradetix;

import org.jetbrains.annotations.NotNull;

public final class AnimationTimeFactory extends TimeFactory {
	@Override
	protected TimeState createAnimationState(@NotNull PartTransform modelPart) {
		if (!modelPart.isMirrored()) {
			modelPart.setMirrored(true);
		}

		return new AnimationState(modelPart);
	}

	private static final class AnimationState extends TimeState {
		private final PartTransform source;

		public AnimationState(PartTransform modelPart) {
			this.source = modelPart;
		}

		@Override
		protected float getProgress() {
			return this.source.getWidth();
		}

		@Override
		protected float getSpeed() {
			return this.source.getHeight();
		}

		@Override
		protected float getDuration() {
			return this.source.getDepth();
		}
	}
}
