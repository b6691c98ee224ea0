/*
 * Network message carrying an animation index, an animation name and an entity id, encoded as
 * var-int, UTF string and var-int in that order. On receipt, an entity id other than -1 hands the
 * name and index to MaidCompat for that entity. Otherwise the player's capabilities either clear
 * the synced texture when the index is -1, or sync a texture string picked by index from the named
 * or default animation of the player's server model.
 */
package com.bradetix;

import com.obretra.bradetix.ImmutableIndexedMap;

import java.util.Map;

import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

public class ModelAnimationPacket {
	private final int index;
	private final String name;
	/**
	 * -1 means the packet targets the receiving player rather than another entity.
	 */
	private final int entityId;

	public ModelAnimationPacket(int index, String name, int entityId) {
		this.index = index;
		this.name = name;
		this.entityId = entityId;
	}

	public ModelAnimationPacket(int index, String name) {
		this(index, name, -1);
	}

	/**
	 * Index -1 makes the player path clear the texture.
	 */
	public static ModelAnimationPacket empty() {
		return new ModelAnimationPacket(-1, "");
	}

	public static ModelAnimationPacket forEntity(int entityId) {
		return new ModelAnimationPacket(-1, "", entityId);
	}

	public static void write(ModelAnimationPacket package_, FriendlyByteBuf buf) {
		buf.writeVarInt(package_.index);
		buf.writeUtf(package_.name);
		buf.writeVarInt(package_.entityId);
	}

	/**
	 * Fields are read in the same order write emits them, which keeps the stream aligned.
	 */
	public static ModelAnimationPacket read(FriendlyByteBuf buf) {
		return new ModelAnimationPacket(buf.readVarInt(), buf.readUtf(), buf.readVarInt());
	}

	public static void handle(ModelAnimationPacket package_, @NotNull ServerPlayer receiver, @NotNull Connection networkManager) {
		dispatch(package_, receiver);
	}

	private static void dispatch(ModelAnimationPacket package_, ServerPlayer receiver) {
		if (package_.entityId != -1) {
			// The entity is looked up in the receiving player's current level.
			Entity entity = receiver.level().getEntity(package_.entityId);
			if (MaidCompat.isMaid(entity)) {
				MaidCompat.notifyMaid(entity, package_.name, package_.index);
			}
		} else {
			PlayerCapabilities.getFor(receiver).ifPresent(c -> {
				if (package_.index == -1) {
					c.syncClearTexture(receiver);
				} else {
					ServerModelManager.get(c.getModelId()).ifPresent(model -> {
						var extras = model.getExtras();
						var geometry = extras.getGeometry();
						var animMap = geometry.getAnimationMap();
						ImmutableIndexedMap<String, String> anim;
						// A blank or unknown name falls back to the geometry's default animation.
						if (StringUtils.isNotBlank(package_.name) && animMap.containsKey(package_.name)) {
							anim = animMap.get(package_.name);
						} else {
							anim = geometry.getDefaultAnimation();
						}

						// Out-of-range indexes do nothing: with three entries, index 3 syncs no
						// texture.
						if (package_.index >= 0 && anim.size() > package_.index) {
							c.syncTexture(receiver, anim.getValue(package_.index));
						}
					});
				}
			});
		}
	}
}
