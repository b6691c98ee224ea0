package com.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ByteOpenHashMap;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;

/**
 * Sends a player's effect changes (with their level, 0 for gone) to the player and those tracking
 * it, for the animations that read them.
 */
public class EffectSyncHandler {
    public void onEffectAdded(ServerPlayer player, Holder<MobEffect> effect, int level) {
        send(player, effect, level);
    }

    public void onEffectRemoved(ServerPlayer player, Holder<MobEffect> effect) {
        send(player, effect, 0);
    }

    private static void send(ServerPlayer player, Holder<MobEffect> effect, int level) {
        Object2ByteOpenHashMap<Holder<MobEffect>> effects = new Object2ByteOpenHashMap<>(1);
        effects.put(effect, (byte) level);
        AnimationConfig.sendToTracking(PlayerSyncPacket.ofEffects(player.getId(), effects), player);
    }
}
