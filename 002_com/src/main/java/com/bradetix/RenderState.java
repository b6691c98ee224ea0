/*
 * Exposes a model variant number together with layer, pose, transform and animation accessors.
 */
package com.bradetix;

public interface RenderState {
	int getModelVariant();
	RenderLayers.Layer getLayer();
	AudioHeader getPose();
	PacketReader getTransform();
	AnimationHandle getAnimation();
}
