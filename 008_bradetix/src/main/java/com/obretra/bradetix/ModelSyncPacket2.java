/*
 * Network message carrying a model name, texture name, enabled flag and ModelSettings for one
 * entity id. encode and decode serialise it, and handle applies it on the client to the matching
 * entity's own-models state.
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

public class ModelSyncPacket2 {
    private final int entityId;
    private final String modelName;
    private final String textureName;
    private final boolean enabled;
    private final ModelSettings settings;

    public ModelSyncPacket2(int entityId, String modelName, String textureName, boolean enabled, ModelSettings settings) {
        this.entityId = entityId;
        this.modelName = modelName;
        this.textureName = textureName;
        this.settings = settings;
        this.enabled = enabled;
    }

    // 编码方法
    public static void encode(ModelSyncPacket2 packet, class_2540 buf) {
        buf.method_10804(packet.entityId);
        buf.method_10814(packet.modelName);
        buf.method_10814(packet.textureName);
        buf.writeBoolean(packet.enabled);
        ModelSettings.encode(packet.settings, buf);
    }

    // 解码方法
    public static ModelSyncPacket2 decode(class_2540 buf) {
        // Fields are read in exactly the order encode writes them: id, model, texture, flag,
        // settings. Changing one side without the other misreads every later field.
        int entityId = buf.method_10816();
        String modelName = buf.method_19772();
        String textureName = buf.method_19772();
        boolean enabled = buf.readBoolean();
        ModelSettings settings = ModelSettings.decode(buf);
        return new ModelSyncPacket2(entityId, modelName, textureName, enabled, settings);
    }

    public static void handle(ModelSyncPacket2 packet, @Nullable class_1657 player, @NotNull class_2535 connection) {
        // The player and connection are unused; the packet is routed only by its entity id.
        NetworkSender.executeForEntity(packet.entityId, entity -> applyToEntity(entity, packet));
    }

    @Environment(EnvType.CLIENT)
    private static void applyToEntity(class_1297 entity, ModelSyncPacket2 packet) {
        // Only players whose own models are present are updated; any other entity, or a player
        // without them, leaves the packet with no effect.
        if (entity instanceof class_1657 player) {
            player.getOwnModels().ifPresent(ownModels -> {
                ownModels.setModel(packet.modelName, packet.textureName);
                ownModels.setEnabled(packet.enabled);
                ModelSettings.apply(entity, packet.settings);
            });
        }
    }
}
