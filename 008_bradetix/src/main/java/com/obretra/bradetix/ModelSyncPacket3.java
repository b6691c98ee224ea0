/*
 * Carries a FloatWeightMap from a player to the server and applies it to the entity whose id sits
 * in the map's sortOrder field. encode and decode write and read only the map, and decode passes
 * false to FloatWeightMap.read. handle drops the packet when that id names a different player;
 * sendToTrackers then applies the payload either to a model entity or through a player's sync
 * manager.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

public class ModelSyncPacket3 {
    public final FloatWeightMap payload;

    public ModelSyncPacket3(FloatWeightMap floatWeightMap) {
        this.payload = floatWeightMap;
    }

    public static void encode(ModelSyncPacket3 packet, class_2540 buffer) {
        FloatWeightMap.write(packet.payload, buffer);
    }

    public static ModelSyncPacket3 decode(class_2540 buffer) {
        return new ModelSyncPacket3(FloatWeightMap.read(buffer, false));
    }

    public static void handle(ModelSyncPacket3 packet, @NotNull class_3222 sender, @NotNull class_2535 connection) {
        // Looks the entity up by the id carried in sortOrder, in the sender's own level.
        class_1297 target = sender.method_51469().method_8469(packet.payload.sortOrder);
        // Only another player is rejected; the sender itself, non-player entities or no entity at
        // all go on.
        if (target instanceof class_3222 && target != sender) {
            return;
        }
        sendToTrackers(packet, sender.method_51469());
    }

    private static void sendToTrackers(ModelSyncPacket3 packet, class_3218 level) {
        // Looks the entity up again; when neither branch matches, the payload is dropped.
        class_1297 entity = level.method_8469(packet.payload.sortOrder);
        if (EntityModelHelper.isModelEntity(entity)) {
            EntityModelHelper.applyPayload(entity, packet.payload);
        } else if (entity instanceof class_3222) {
            class_3222 player = (class_3222) entity;
            player.getSyncManager().ifPresent(modelSyncManager -> {
                modelSyncManager.applyPayload(player, packet.payload);
                // Stops after applying unless method_5854 returns an entity whose method_31483 is
                // this same player; in that case the model id and own-model set go to that
                // entity's ComponentKey capability.
                if (player.method_5854() == null || player.method_5854().method_31483() != player) {
                    return;
                }
                player.method_5854().getCapability(ComponentKey.KEY).ifPresent(componentStore -> {
                    modelSyncManager.getOwnModels().ifPresent(stringSetStore -> {
                        componentStore.apply(modelSyncManager.getModelId(), stringSetStore);
                    });
                });
            });
        }
    }
}
