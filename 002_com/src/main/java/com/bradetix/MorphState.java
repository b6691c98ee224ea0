/*
 * Model state that adds morph weights on top of the inherited animation. Weights arrive through
 * setMorphMap or updateMorphs, and each applyAnimation call passes them to the layer manager after
 * the base animation has run.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatMap;
import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;

import java.util.Optional;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * モーフ値を持つモデル状態クラス。
 */
public class MorphState extends VehicleOriginRenderer {
	/**
	 * Stays null until one of the setters runs, and applyAnimation passes it on even while it is
	 * null.
	 */
	@Nullable
	private MorphWeights morphMap;

	public MorphState(Entity entity) {
		super(entity);
	}

	/**
	 * モデルを設定
	 */
	public void setModel(String modelName) {
		setAnimationName(modelName);
		markForceVisible();
	}

	public static Optional<MorphState> fromEntity(Entity entity) {
		// Empty when the entity's attachment has no cached state.
		return Optional.ofNullable(entity.getData(EntityAttachment.ATTACHMENT_TYPE).cachedEntityData);
	}

	@Override
	public boolean isReady() {
		// The config switch overrides every other readiness check.
		if (ClientConfig.morphDisabled.getAsBoolean()) {
			return false;
		}
		return shouldRender() && super.isReady();
	}

	@Override
	protected void applyAnimation(float timeStick, boolean isHandActive) {
		super.applyAnimation(timeStick, isHandActive);
		this.getLayerManager().applyMorphs(morphMap);
	}

	/**
	 * モーフマップを設定
	 */
	public void setMorphMap(@NotNull Int2FloatOpenHashMap morphMap) {
		this.morphMap = new MorphWeights(morphMap);
	}

	/**
	 * モーフ値を更新
	 */
	public void updateMorphs(@NotNull Int2FloatMap newMorphs) {
		if (morphMap == null) {
			// Created on first use, so updates that come before setMorphMap still have a map to
			// write into.
			morphMap = new MorphWeights(new Int2FloatOpenHashMap());
		}
		morphMap.updateMorphs(newMorphs);
	}
}
