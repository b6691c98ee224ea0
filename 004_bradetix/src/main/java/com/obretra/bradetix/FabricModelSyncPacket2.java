/*
 * Carries one ModelSyncData: write and read delegate to ModelSyncData, with read passing true.
 * sendSyncPacket queues the handling by entity id. Once that entity is loaded, applyModelData
 * passes the data to maid handling, or to the player and the vehicle that player controls.
 */
package com.obretra.bradetix;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2535;
import net.minecraft.class_2540;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FabricModelSyncPacket2 {
    public final ModelSyncData data;

    public FabricModelSyncPacket2(ModelSyncData veh) {
        this.data = veh;
    }

    public static void write(FabricModelSyncPacket2 packet, class_2540 buffer) {
        ModelSyncData.write(packet.data, buffer);
    }

    public static FabricModelSyncPacket2 read(class_2540 buffer) {
        ModelSyncData vehicle = ModelSyncData.read(buffer, true);
        return new FabricModelSyncPacket2(vehicle);
    }

    /**
     * The player and connection arguments are not read. The work is queued on
     * EntityCallbackRegistry under the data's entity id and runs when that entity is available.
     */
    public static void sendSyncPacket(FabricModelSyncPacket2 msg, @Nullable class_1657 packetContext, @NotNull class_2535 netHandler) {
        EntityCallbackRegistry.whenEntityLoaded(msg.data.entityId, entity -> {
            applyModelData(entity, msg);
        });
    }

    @Environment(EnvType.CLIENT)
    private static void applyModelData(class_1297 entity, FabricModelSyncPacket2 msg) {
        // Maids are checked first, so a maid never reaches the player branch.
        if (MaidCompat.isMaid(entity)) {
            MaidCompat.syncEntityData(entity, msg.data);
        } else if (entity instanceof class_1657) {
            class_1657 player = (class_1657) entity;
            player.getModelStateHolder().ifPresent(h -> h.applyModel(msg.data.modelName, msg.data.enabled));
            // The vehicle holder changes only when the player is the vehicle's method_31483
            // result. It takes only the enabled flag, not the model name.
            if (player.method_5854() != null && player.method_5854().method_31483() == player) {
                player.method_5854().getVehicleModelHolder().ifPresent(h -> h.setEnabled(msg.data.enabled));
            }
        }
    }
}
