package com.obretra.bradetix;

import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_742;

import org.jetbrains.annotations.NotNull;

@Environment(value=EnvType.CLIENT)
public class PlayerAnimatable implements Animatable<PlayerModelCache> {

    /**
     * Registered once when the class loads.
     */
    public static NamedType<PlayerModelCache> controllerFactory = ProviderRegistry.getOrCreate("player_animatable", PlayerModelCache.class, PlayerAnimatable.class);

	private PlayerModelCache animatable;

	private class_742 player;

	/**
	 * 构造方法
	 *
	 * @param player 玩家
	 */
	public PlayerAnimatable(class_742 player) {
		this.player = player;
	}

	/**
	 * 获取可动画化对象
	 *
	 * @return 可动画化对象
	 */
	@NotNull
	@Override
	public Optional<PlayerModelCache> getAnimatable() {
		// The cache is built on first use, then the player reference is dropped so only the cache
		// holds it. Later calls return the same cache, and the Optional is never empty.
		if (animatable == null) {
			animatable = new PlayerModelCache(player);
			player = null;
		}
		return Optional.of(animatable);
	}
}
