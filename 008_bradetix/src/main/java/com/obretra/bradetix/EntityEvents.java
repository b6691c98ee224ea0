/*
 * Static hooks that attach per-entity tasks and keep players' model and animation state in step
 * with their observers. addEntityTasks picks tasks by entity type and by the method_8608 flag of
 * the entity's method_37908(). The other hooks read capabilities from players, projectiles and
 * other entities and pass packets or model data to HandlerDispatcher.dispatch. Most hooks first
 * check one shared condition: they do nothing for a player unless HandlerDispatcher.isActive is
 * true or the model capability is animatable. tickPlayers runs across all listed players, and it
 * can call onEntityAnimationJoin for a player's vehicle.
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

public final class EntityEvents {

    public static void addEntityTasks(EntityTaskQueue event) {
        if (event.getEntity() instanceof class_1657) {
            event.add(new OwnModelsData());
            event.add(new StarModelsProvider());
            // Only players get ModelIdSerializer, and only when the flag is false.
            if (!event.getEntity().method_37908().method_8608()) {
                event.add(new ModelIdSerializer());
            }
        } else if (event.getEntity() instanceof class_1676 && !event.getEntity().method_37908().method_8608()) {
            event.add(new ProjectileHandler());
        } else if (!event.getEntity().method_37908().method_8608()) {
            event.add(new ComponentKey());
        }
        // This block is separate from the chain above. It runs only in the CLIENT environment with
        // the flag true, and it adds exactly one of the three tasks.
        if (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT && event.getEntity().method_37908().method_8608()) {
            if (event.getEntity() instanceof class_742) {
                event.add(new ModelComponentType((class_742) event.getEntity()));
            } else if (ActiveItemChecker.isActive(event.getEntity())) {
                event.add(ActiveItemChecker.create(event.getEntity()));
            } else {
                event.add(new ModelDataKeys(event.getEntity()));
            }
        }
    }

    public static void onPlayerCopy(class_3222 deathPlayer, class_3222 newPlayer, boolean dead) {
        AnimatableRegistrar.onPlayerCopy(deathPlayer, newPlayer);
    }

    public static void onEntityUnload(class_1297 entity, class_3218 level) {
        // Only class_3222 entities are synced. With dist false, a full sync happens only if the
        // capability is dirty; otherwise the found model is dispatched again.
        if (entity instanceof class_3222) {
            syncPlayer((class_3222) entity, false);
        }
    }

    /**
     * Sends the target's current state to playerIn alone. A null target does nothing.
     */
    public static void onEntityJoin(class_1297 target, class_3222 playerIn) {
        if (target instanceof class_3222) {
            class_3222 targetPlayer = (class_3222) target;
            targetPlayer.getModelCapability().ifPresent(entityCapability -> {
                if (!HandlerDispatcher.isActive(targetPlayer) && !entityCapability.isAnimatable()) {
                    return;
                }
                // If no model is found, the capability is marked clean instead of dispatching
                // anything.
                entityCapability.findModel(targetPlayer, false).ifPresentOrElse(capability2 -> {
                    HandlerDispatcher.dispatch(capability2, playerIn);
                }, entityCapability::markClean);
            });
        } else if (target instanceof class_1676) {
            ((class_1676) target).getProjectileCapability().ifPresent(capability -> {
                // Projectiles and other entities are sent only once their capability reports
                // ready.
                if (capability.isReady()) {
                    HandlerDispatcher.dispatch(new ModelSyncPacket(target.method_5628(), capability), playerIn);
                }
            });
        } else if (target != null) {
            target.getCapability(ComponentKey.KEY).ifPresent(playerEffectCapability -> {
                if (playerEffectCapability.isReady()) {
                    HandlerDispatcher.dispatch(new AnimationSyncPacket(target.method_5628(), playerEffectCapability), playerIn);
                }
            });
        }
    }

    public static void tickPlayers(MinecraftServer server) {
        List<class_3222> snapshot = server.method_3760().method_14571();
        // The setting is read once per call, so every player in this pass uses the same value.
        Boolean showHelmet = ClientConfig.values.get();
        for (class_3222 player : snapshot) {
            player.getModelCapability().ifPresent(serverCapability -> {
                if (!HandlerDispatcher.isActive(player) && !serverCapability.isAnimatable()) {
                    // An inactive, non-animatable player is sent a TickHandler only when
                    // field_6012 equals exactly 200, 600 or 1800; at every other value it is
                    // skipped.
                    if (player.field_6012 == 200 || player.field_6012 == 600 || player.field_6012 == 1800) {
                        HandlerDispatcher.dispatch(new TickHandler(), player);
                    }
                    return;
                }
                // A player with no model gets updateModel with true and then returns, so no model
                // dispatch happens for it in this pass.
                if (!serverCapability.hasModel()) {
                    serverCapability.getModelData().updateModel(player, true, showHelmet);
                    return;
                }
                serverCapability.getModelData().updateModel(player, false, showHelmet);
                serverCapability.findModel(player, true).ifPresent(capability -> {
                    serverCapability.onModelChanged();
                    // The casts select the dispatch(Object, class_1657) overload.
                    HandlerDispatcher.dispatch((Object) capability, (class_1657) player);
                    class_1297 vehicle = player.method_5854();
                    // The vehicle's animation variables are pushed only when its method_31483() is
                    // this player.
                    if (vehicle != null && vehicle.method_31483() == player) {
                        onEntityAnimationJoin(vehicle, player);
                    }
                });
            });
        }
    }

    public static void onProjectileJoin(class_1676 projectileEntity, class_3222 player) {
        player.getModelCapability().ifPresent(entityCapability -> {
            if (!HandlerDispatcher.isActive(player) && !entityCapability.isAnimatable()) {
                return;
            }
            // Copies the player's variables onto the projectile under the player's id, then
            // dispatches the projectile's sync packet with the projectile as the target.
            projectileEntity.getProjectileCapability().ifPresent(capability -> entityCapability.withVariables((Consumer<Object2FloatOpenHashMap<String>>) values -> {
                capability.setValues(entityCapability.getId(), values);
                HandlerDispatcher.dispatch(new ModelSyncPacket(projectileEntity.method_5628(), capability), projectileEntity);
            }));
        });
    }

    public static void onEntityAnimationJoin(class_1297 target, class_3222 player) {
        player.getModelCapability().ifPresent(entityCapability -> {
            if (!HandlerDispatcher.isActive(player) && !entityCapability.isAnimatable()) {
                return;
            }
            target.getCapability(ComponentKey.KEY).ifPresent(playerVariables -> {
                // Nothing is sent if the player has no variables to offer.
                entityCapability.getVariables().ifPresent(map -> {
                    playerVariables.setValues(entityCapability.getId(), map);
                    HandlerDispatcher.dispatch(new AnimationSyncPacket(target.method_5628(), playerVariables), target);
                });
            });
        });
    }

    public static void syncPlayer(class_3222 targetPlayer, boolean dist) {
        targetPlayer.getModelCapability().ifPresent(entityCapability -> {
            if (!HandlerDispatcher.isActive(targetPlayer) && !entityCapability.isAnimatable()) {
                return;
            }
            // markClean runs after sync, so the dirty flag clears only once the state has been
            // sent. A forced sync (dist true) also clears it.
            if (dist || entityCapability.isDirty()) {
                entityCapability.sync(targetPlayer);
                entityCapability.markClean();
            } else {
                entityCapability.findModel(targetPlayer, false).ifPresent(capability2 -> HandlerDispatcher.dispatch(capability2, targetPlayer));
            }
            // The model-state and item-state packets go out on both branches, whenever the player
            // holds those states.
            targetPlayer.getModelStates().ifPresent(playerMolangVariables -> HandlerDispatcher.dispatch(new ModelStatePacket(playerMolangVariables.getValues()), targetPlayer));
            targetPlayer.getItemStates().ifPresent(playerVariables -> HandlerDispatcher.dispatch(new ItemStatePacket(playerVariables.getValues()), targetPlayer));
        });
    }
}
