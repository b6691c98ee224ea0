/*
 * Carries an entity id and its model state between the two sides of a connection: model, variant,
 * texture, animation, active flag, named float values and extra data. write serializes these in a
 * fixed order, and read must consume them in that same order. handle does not touch the entity
 * directly; it registers applyToEntity with EntityCallbackRegistry under the packet's id.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2FloatMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import java.util.Iterator;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2535;
import net.minecraft.class_9129;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FabricModelSyncPacket {
    private final int id;

    private final String modelName;

    private final int variant;

    private final String textureName;

    private final String animationName;

    private final boolean active;

    private final Object2FloatOpenHashMap<String> properties;

    private final Int2FloatOpenHashMap partScales;

    private final ExtraModelData extraData;

    public FabricModelSyncPacket(int id, String modelName, int variant, String textureName, String animationName, boolean active, Object2FloatOpenHashMap<String> properties, Int2FloatOpenHashMap partScales, ExtraModelData extraData) {
        this.id = id;
        this.modelName = modelName;
        this.variant = variant;
        this.textureName = textureName;
        this.animationName = animationName;
        this.active = active;
        this.properties = properties;
        this.partScales = partScales;
        this.extraData = extraData;
    }

    public static void write(FabricModelSyncPacket packet, class_9129 buffer) {
        // read consumes these fields in this exact order and with matching encodings. Reordering
        // or adding a field here without changing read shifts every later field.
        buffer.method_10804(packet.id);
        buffer.method_10814(packet.modelName);
        buffer.method_53002(packet.variant);
        buffer.method_10814(packet.textureName);
        buffer.method_10814(packet.animationName);
        buffer.method_52964(packet.active);
        // The count comes first so that read knows how many name/value pairs to consume. Only
        // properties is written here; partScales is not.
        buffer.method_10804(packet.properties.size());
        for (Iterator<Object2FloatMap.Entry<String>> iterator = packet.properties.object2FloatEntrySet().iterator(); iterator.hasNext(); ) {
            Object2FloatMap.Entry<String> entry = iterator.next();
            buffer.method_10814(entry.getKey());
            buffer.method_52941(entry.getFloatValue());
        }
        ExtraModelData.write(packet.extraData, buffer);
    }

    public static FabricModelSyncPacket read(class_9129 buffer) {
        int entityId = buffer.method_10816();
        String modelName = buffer.method_19772();
        int variant = buffer.readInt();
        String textureName = buffer.method_19772();
        String animationName = buffer.method_19772();
        boolean active = buffer.readBoolean();
        int propertyCount = buffer.method_10816();
        Int2FloatOpenHashMap partScales = new Int2FloatOpenHashMap();
        for (int i = 0; i < propertyCount; i++) {
            // Each string key becomes its IdRegistry id, so a pair written as ("arm", 1.5) arrives
            // as (id of "arm", 1.5) in partScales.
            int propId = IdRegistry.getOrRegisterId(buffer.method_19772());
            float scale = buffer.readFloat();
            partScales.put(propId, scale);
        }
        ExtraModelData extraData = ExtraModelData.read(buffer);
        // The rebuilt packet holds null properties; the received pairs are only in partScales.
        return new FabricModelSyncPacket(entityId, modelName, variant, textureName, animationName, active, null, partScales, extraData);
    }

    public static void handle(FabricModelSyncPacket packet, @Nullable class_1657 player, @NotNull class_2535 listener) {
        // player and listener are unused. The lambda captures the packet, so its data is applied
        // whenever the registry invokes the callback for packet.id.
        EntityCallbackRegistry.whenEntityLoaded(packet.id, entity -> applyToEntity(entity, packet));
    }

    @Environment(EnvType.CLIENT)
    private static void applyToEntity(class_1297 entity, FabricModelSyncPacket packet) {
        // Entities that are not class_1657 are ignored, as are those whose getPlayerAnimator
        // yields nothing.
        if (entity instanceof class_1657) {
            ((class_1657)entity).getPlayerAnimator().ifPresent(animatable -> {
                animatable.setTextures(packet.modelName, packet.textureName);
                animatable.putKeyFrames(packet.variant, packet.partScales);
                ExtraModelData.apply(entity, packet.extraData);
                // This runs after the textures, key frames and extra data are set. An inactive
                // packet stops the current animation instead of playing animationName.
                if (packet.active) {
                    animatable.playAnimation(packet.animationName);
                } else {
                    animatable.stopAnimation();
                }
            });
        }
    }
}
