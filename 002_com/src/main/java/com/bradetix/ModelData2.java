/*
 * Holds a loaded model's parts: root node, bones, animation definitions, textures, options and two
 * name-keyed maps of animation entries. Every field is set once in the constructor and returned by
 * its getter as the same reference. Arrays and maps are therefore shared with callers, not copied.
 */
package com.bradetix;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class ModelData2 {
	private final ModelNode root;
	private final ModelBundle[] bones;
	private final ModelDefinition4[] animations;
	private final ModelTextures textures;
	/**
	 * The constructor does not check this, so callers must pass a non-null value.
	 */
	@NotNull
	private final ModelOptions metadata;
	private final Map<String, AnimationEntry> animationMap;
	private final Map<String, AnimationEntry> effectMap;

	public ModelData2(ModelNode root, ModelBundle[] bones, ModelDefinition4[] animations, ModelTextures textures, @NotNull ModelOptions metadata, Map<String, AnimationEntry> animationMap, Map<String, AnimationEntry> effectMap) {
		this.root = root;
		this.bones = bones;
		this.animations = animations;
		this.textures = textures;
		this.metadata = metadata;
		this.animationMap = animationMap;
		this.effectMap = effectMap;
	}

	public ModelNode getRoot() {
		return root;
	}

	/**
	 * This is the stored array itself, so writing into it changes this model for every holder.
	 */
	public ModelBundle[] getBones() {
		return bones;
	}

	public ModelDefinition4[] getAnimations() {
		return animations;
	}

	public ModelTextures getTextures() {
		return textures;
	}

	public Map<String, AnimationEntry> getAnimationMap() {
		return animationMap;
	}

	public Map<String, AnimationEntry> getEffectMap() {
		return effectMap;
	}

	@NotNull
	public ModelOptions getMetadata() {
		return metadata;
	}
}
