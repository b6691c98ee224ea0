/*
 * Keeps clients up to date with server-side model data. It registers the entity attachments, then
 * sends model and variable packets when a player starts tracking a player, projectile or other
 * entity, when a player joins a level, and on every server tick. Every event handler returns at
 * once when BradeTix is unavailable. Player data goes out only when PacketSender.canSend allows it
 * or the data forces sync. The tick handler uses the dirty flag to choose between a full snapshot
 * and a light sync, and syncProjectile and syncEntity copy a player's variables onto a projectile
 * or ridden entity.
 */
package com.obretra.bradetix;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

@EventBusSubscriber
public final class ModelEvents {
    public static void registerAttachments() {
        if (!BradeTix.isAvailable()) {
            return;
        }
        var deferredRegister = DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "yes_steve_model");

        deferredRegister.register("model_id", () -> PlayerModelResolver.ATTACHMENT_TYPE);
        deferredRegister.register("projectile_model_id", () -> ProjectileModelResolver.ATTACHMENT_TYPE);
        deferredRegister.register("vehicle_model_id", () -> ModelNbtData.ATTACHMENT_TYPE);
        deferredRegister.register("own_models", () -> PlayerDataHolder.ATTACHMENT_TYPE);
        deferredRegister.register("star_models", () -> StarModelResolver.ATTACHMENT_TYPE);

        // The two client-only attachments and the ModuleRegistry entries are added only on the
        // physical client, so a dedicated server never registers them.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            deferredRegister.register("animatable", () -> PlayerVariableData.ATTACHMENT_TYPE);
            deferredRegister.register("client_lazy", () -> EntityModelLookup.ATTACHMENT_TYPE);
            ModuleRegistry.register(deferredRegister);
        }
        // The register is attached to the active mod's event bus only after every entry has been
        // added.
        deferredRegister.register(ModLoadingContext.get().getActiveContainer().getEventBus());
    }

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        if (!BradeTix.isAvailable()) {
            return;
        }
        // The viewer is cast to ServerPlayer, so this handler relies on tracking events firing on
        // the server.
        if (event.getTarget() instanceof ServerPlayer serverPlayer) {
            var viewer = (ServerPlayer) event.getEntity();
            PlayerModelResolver.resolve(serverPlayer)
                .ifPresent(syncRequest -> {
                    // If no snapshot can be built, the sync request is reset instead of sending
                    // anything to the viewer.
                    if (PacketSender.canSend(serverPlayer) || syncRequest.isSyncForced()) {
                        syncRequest.createSnapshot(serverPlayer, false)
                            .ifPresentOrElse(model -> PacketSender.send(model, viewer),
                                syncRequest::resetSync);
                    }
                });
        } else if (event.getTarget() instanceof Projectile projectile) {
            ProjectileModelResolver.find(projectile)
                .ifPresent(model -> {
                    // Only projectiles that have a model assigned are sent to the viewer.
                    if (model.hasModel()) {
                        PacketSender.send(
                            new ProjectileVariablesPacket(projectile.getId(), model),
                            (ServerPlayer) event.getEntity()
                        );
                    }
                });
        } else if (event.getTarget() != null) {
            // Any other tracked entity uses its NBT-backed model data and is sent only when a
            // model is set.
            ModelNbtData.fromEntity(event.getTarget())
                .ifPresent(model -> {
                    if (model.hasModel()) {
                        PacketSender.send(
                            new ModelSyncPacket2(event.getTarget().getId(), model),
                            (ServerPlayer) event.getEntity()
                        );
                    }
                });
        }
    }

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (!BradeTix.isAvailable()) {
            return;
        }
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            PlayerModelResolver.resolve(serverPlayer)
                .ifPresent(syncRequest -> {
                    if (PacketSender.canSend(serverPlayer) || syncRequest.isSyncForced()) {
                        // On join, sendSnapshot runs before the player's own snapshot is built and
                        // sent; an empty snapshot resets the sync.
                        syncRequest.sendSnapshot(serverPlayer);
                        syncRequest.createSnapshot(serverPlayer, false)
                            .ifPresentOrElse(model -> {
                                PacketSender.send(model, serverPlayer);
                            }, syncRequest::resetSync);
                        return;
                    }
                    // A player who cannot receive model data and has no forced sync gets the
                    // pending sync state cleared.
                    syncRequest.resetSync();
                });

            // The player's own model name list and starred models are sent on every join, whether
            // or not the model data above was sent.
            PlayerDataHolder.find(serverPlayer)
                .ifPresent(holder -> {
                    PacketSender.send(new NameSetPacket(holder.getNames()), serverPlayer);
                });

            StarModelResolver.find(serverPlayer)
                .ifPresent(value -> {
                    PacketSender.send(new StarModelsPacket(value.getValues()), serverPlayer);
                });
        }
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        if (!BradeTix.isAvailable()) {
            return;
        }
        // The sync option is read once per tick and passed to every syncPlayer call in the loop.
        boolean open = ModelRequestContext.SYNC_OPTION.get();
        for (ServerPlayer serverPlayer : event.getServer().getPlayerList().getPlayers()) {
            PlayerModelResolver.resolve(serverPlayer).ifPresent(playerModelData -> {
                if (PacketSender.canSend(serverPlayer) || playerModelData.isSyncForced()) {
                    // The dirty flag is cleared only when a snapshot is produced, so a failed
                    // snapshot is retried on the next tick.
                    if (playerModelData.isDirty()) {
                        playerModelData.getTracker().syncPlayer(serverPlayer, false, open);
                        playerModelData.createSnapshot(serverPlayer, true).ifPresent(pair -> {
                            playerModelData.clearDirty();
                            PacketSender.send((Object) pair, (Player) serverPlayer);
                            // Only the first passenger, the one that steers, pushes its variables
                            // onto the vehicle.
                            if (serverPlayer.getVehicle() != null && serverPlayer.getVehicle().getFirstPassenger() == serverPlayer) {
                                syncEntity(serverPlayer.getVehicle(), serverPlayer);
                            }
                        });
                    } else {
                        // Clean data still gets a light sync each tick, marked by the true flag.
                        playerModelData.getTracker().syncPlayer(serverPlayer, true, open);
                    }
                    return;
                }

                // Players that cannot receive model data only get this message at these fixed ticks
                if (serverPlayer.tickCount == 200 || serverPlayer.tickCount == 600 || serverPlayer.tickCount == 1800) {
                    // At 20 ticks per second these checks fire about 10, 30 and 90 seconds after
                    // the player entity starts ticking.
                    PacketSender.send(new VersionMessage(), serverPlayer);
                }
            });
        }
    }

    /**
     * Copies the player's variables onto the projectile's model data and sends them, keyed by the
     * projectile's id.
     */
    public static void syncProjectile(Projectile projectile, ServerPlayer player) {
        PlayerModelResolver.resolve(player).ifPresent(playerModelData -> {
            if (PacketSender.canSend(player) || playerModelData.isSyncForced()) {
                ProjectileModelResolver.find(projectile).ifPresent(modelData -> {
                    // Nothing is sent unless sendVariables calls this callback, because the update
                    // and the send both happen inside it.
                    playerModelData.sendVariables(map -> {
                        modelData.applyUpdate(playerModelData.getSyncPacket(), map);
                        PacketSender.send(new ProjectileVariablesPacket(projectile.getId(), modelData), projectile);
                    });
                });
            }
        });
    }

    /**
     * Copies the player's shared state onto an entity's NBT-backed model data; nothing is sent if
     * the entity has no data or the player has no shared state.
     */
    public static void syncEntity(Entity entity, ServerPlayer player) {
        PlayerModelResolver.resolve(player).ifPresent(playerModelData -> {
            if (PacketSender.canSend(player) || playerModelData.isSyncForced()) {
                ModelNbtData.fromEntity(entity).ifPresent(modelData -> {
                    playerModelData.getSharedState().ifPresent(map -> {
                        modelData.setVariables(playerModelData.getSyncPacket(), map);
                        PacketSender.send(new ModelSyncPacket2(entity.getId(), modelData), entity);
                    });
                });
            }
        });
    }
}
