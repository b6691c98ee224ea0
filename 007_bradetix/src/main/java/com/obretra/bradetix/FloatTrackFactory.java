/*
 * Supplies AbstractVector3 instances whose X, Y and Z are read from the given RenderPart on every
 * call, so later changes to the part show through without any copying.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public final class FloatTrackFactory extends AbstractTrackFactory {

	@Override
	protected AbstractVector3 createFloatTrack(@NotNull RenderPart renderPart) {
		return new FloatTrackFactory.FloatTrack(renderPart);
	}

	private static final class FloatTrack extends AbstractVector3 {
		private final RenderPart source;

		public FloatTrack(RenderPart renderPart) {
			this.source = renderPart;
		}

		@Override
		protected float getX() {
			return this.source.getX();
		}

		@Override
		protected float getY() {
			return this.source.getY();
		}

		@Override
		protected float getZ() {
			return this.source.getZ();
		}
	}
}
