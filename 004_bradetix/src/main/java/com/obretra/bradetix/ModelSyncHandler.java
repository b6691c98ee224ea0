/*
 * Attaches model-related components to entities by entity kind and side, and sends player,
 * projectile and vehicle model state to clients. Data is sent when an entity starts being tracked,
 * when a player joins, on every server tick and when a projectile or ridden entity needs an
 * update. Each player-side path reads the holder returned by getModelHolder and acts only when
 * ModNetworking.isPlayerModded is true or holder.isActive() is true. The holder's synced flag, set
 * in tickPlayers, decides what syncPlayerModel sends.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_742;
import net.minecraft.server.MinecraftServer;

public final class ModelSyncHandler {
    /**
     * Server-side components are added only when method_8608 returns false. Client renderers are
     * added only when that returns true and the loader reports a CLIENT environment.
     */
    public static void attachCapabilities(EntityAnimationQueue queue) {
        if (queue.getEntity() instanceof class_1657) {
            queue.addAnimation(new PlayerStateComponent());
            queue.addAnimation(new StarModelStorage());
            if (!queue.getEntity().method_37908().method_8608()) {
                queue.addAnimation(new ModelIdComponent());
            }
        } else if (queue.getEntity() instanceof class_1676) {
            if (!queue.getEntity().method_37908().method_8608()) {
                queue.addAnimation(new ProjectileModelIdComponent());
            }
        } else if (!queue.getEntity().method_37908().method_8608()) {
            queue.addAnimation(new VehicleModelHolder());
        }
        if (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT && queue.getEntity().method_37908().method_8608()) {
            // The order matters: class_742 is tested first, then GoheiChecker, and
            // LazyClientProvider is the fallback for everything else.
            if (queue.getEntity() instanceof class_742) {
                queue.addAnimation(new PlayerAnimatable((class_742) queue.getEntity()));
            } else if (GoheiChecker.isGohei(queue.getEntity())) {
                queue.addAnimation(GoheiChecker.createGohei(queue.getEntity()));
            } else {
                queue.addAnimation(new LazyClientProvider(queue.getEntity()));
            }
        }
    }

    /**
     * The alive flag is ignored, so the same linking runs whether or not the old player was alive.
     */
    public static void copyModelData(class_3222 newPlayer, class_3222 oldPlayer, boolean alive) {
        ProviderRegistry.linkEntities(newPlayer, oldPlayer);
    }

    public static void onEntityJoinWorld(class_1297 entity, class_3218 world) {
        if (entity instanceof class_3222) {
            // Joining passes fullSync false, so a player whose holder is not yet synced receives
            // its own model.
            syncPlayerModel((class_3222) entity, false);
        }
    }

    public static void sendTrackingData(class_1297 entity, class_3222 player) {
        if (entity instanceof class_3222 trackedPlayer) {
            trackedPlayer.getModelHolder().ifPresent(holder -> {
                if (ModNetworking.isPlayerModded(trackedPlayer) || holder.isActive()) {
                    // If getModel yields nothing, the holder is reset instead of sending an empty
                    // packet.
                    holder.getModel(trackedPlayer).ifPresentOrElse(modelData -> ModNetworking.sendToPlayer(modelData, player), holder::reset);
                }
            });
        } else if (entity instanceof class_1676) {
            entity.getAttached(ProjectileModelIdComponent.PROJECTILE_MODEL_ID).ifPresent(data -> {
                if (data.hasModel()) {
                    ModNetworking.sendToPlayer(new ProjectileModelPacket(entity.method_5628(), data), player);
                }
            });
        } else if (entity != null) {
            entity.getAttached(VehicleModelHolder.MODEL_KEY).ifPresent(data -> {
                if (data.hasModel()) {
                    ModNetworking.sendToPlayer(new EntityAnimationPacket(entity.method_5628(), data), player);
                }
            });
        }
    }

    /**
     * Runs over the player list returned by method_14571, one pass per call.
     */
    public static void tickPlayers(MinecraftServer server) {
        for (class_3222 serverPlayer : server.method_3760().method_14571()) {
            serverPlayer.getModelHolder().ifPresent(holder -> {
                if (ModNetworking.isPlayerModded(serverPlayer) || holder.isActive()) {
                    if (holder.isVisible()) {
                        holder.getModel(serverPlayer).ifPresent(modelData -> {
                            // The holder is marked synced before broadcasting. Later
                            // syncPlayerModel calls then take the ensureModel/reset branch rather
                            // than resending.
                            holder.markSynced();
                            ModNetworking.sendToTrackingPlayers(modelData, serverPlayer);
                            if (serverPlayer.method_5854() != null) {
                                // The ridden entity's model is pushed only when this player is the
                                // one returned by method_31483 on it.
                                if (serverPlayer.method_5854().method_31483() == serverPlayer) {
                                    ModelSyncHandler.sendModelToTrackers(serverPlayer.method_5854(), serverPlayer);
                                }
                            }
                        });
                        holder.getTracker().syncChanges(serverPlayer, holder.isVisible());
                    } else {
                        // A hidden holder still has its tracker flushed, with true passed in place
                        // of the visibility flag.
                        holder.getTracker().syncChanges(serverPlayer, true);
                    }
                    // Returning here means players who pass the modded-or-active gate never
                    // receive ModPacket51 below.
                    return;
                }
                // Unmodded clients are asked again at a few fixed ticks after joining
                if ((serverPlayer.field_6012 == 200) || (serverPlayer.field_6012 == 600) || (serverPlayer.field_6012 == 1800)) {
                    ModNetworking.sendToPlayer(new ModPacket51(), serverPlayer);
                }
            });
        }
    }

    public static void sendProjectileData(class_1676 entity, class_3222 player) {
        player.getModelHolder().ifPresent(holder -> {
            if (ModNetworking.isPlayerModded(player) || holder.isActive()) {
                entity.getAttached(ProjectileModelIdComponent.PROJECTILE_MODEL_ID).ifPresent(data -> {
                    // The send happens inside the consumer, so nothing is broadcast unless
                    // withModelData invokes it with the parameter map.
                    holder.withModelData((Consumer<Object2FloatOpenHashMap<String>>) parameters -> {
                        data.applyToEntity(holder.getModelName(), parameters);
                        ModNetworking.sendToTrackingEntity(new ProjectileModelPacket(entity.method_5628(), data), entity);
                    });
                });
            }
        });
    }

    /**
     * The player's model parameters are applied to the entity's attached data, then sent to
     * everyone tracking that entity rather than to the player.
     */
    public static void sendModelToTrackers(class_1297 entity, class_3222 player) {
        player.getModelHolder().ifPresent(holder -> {
            if (ModNetworking.isPlayerModded(player) || holder.isActive()) {
                entity.getAttached(VehicleModelHolder.MODEL_KEY).ifPresent(data -> {
                    holder.getModelData().ifPresent(parameters -> {
                        data.applyToEntity(holder.getModelName(), parameters);
                        ModNetworking.sendToTrackingEntity(new EntityAnimationPacket(entity.method_5628(), data), entity);
                    });
                });
            }
        });
    }

    public static void syncPlayerModel(class_3222 targetPlayer, boolean fullSync) {
        targetPlayer.getModelHolder().ifPresent(holder -> {
            if (!ModNetworking.isPlayerModded(targetPlayer) && !holder.isActive()) {
                return;
            }
            // Example: fullSync false with an unsynced holder sends the model to the player.
            // fullSync true, or an already synced holder, only calls ensureModel and reset.
            if (!fullSync && !holder.isSynced()) {
                holder.getModel(targetPlayer).ifPresentOrElse(modelData -> ModNetworking.sendToPlayer(modelData, targetPlayer), holder::reset);
            } else {
                holder.ensureModel();
                holder.reset();
            }
            // Star models and vehicle names are sent on either branch, whenever the player has
            // them.
            targetPlayer.getStarModel().ifPresent(data -> ModNetworking.sendToPlayer(new StarModelsPacket(data.getValues()), targetPlayer));
            targetPlayer.getVehicleModel().ifPresent(data -> ModNetworking.sendToPlayer(new StringSetPacket(data.getNames()), targetPlayer));
        });
    }
}
