/*
 * Moves a type id and a ProjectileModelData between sides and, once received, pushes the data's
 * animatable and bone scales into the client tracker of the matching projectile. encode writes the
 * id and then the data's NBT, and decode reads them back in the same order. decode also rebuilds
 * the int-keyed value map from the data's named bone scales. handle applies nothing itself; it
 * registers a callback with EntityCallbackRegistry that runs when the entity for that id is
 * loaded.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2540;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AnimationVariablePacket {
    private final int typeId;
    private final ProjectileModelData data;
    private final Int2FloatOpenHashMap values;

    public AnimationVariablePacket(int typeId, ProjectileModelData data, Int2FloatOpenHashMap values) {
        this.typeId = typeId;
        this.data = data;
        this.values = values;
    }

    public AnimationVariablePacket(int typeId, ProjectileModelData data) {
        this(typeId, data, new Int2FloatOpenHashMap());
    }

    public static void encode(AnimationVariablePacket packet, class_2540 buf) {
        buf.method_10804(packet.typeId);
        // The values map is not written; the receiver rebuilds it from the bone scales inside this
        // NBT.
        buf.method_10794(packet.data.writeNbt());
    }

    public static AnimationVariablePacket decode(class_2540 buf) {
        int typeId = buf.method_10816();
        class_2487 nbt = buf.method_10798();
        ProjectileModelData variables = new ProjectileModelData();
        // A missing tag leaves the data freshly constructed, so values come from whatever bone
        // scales a new ProjectileModelData holds.
        if (nbt != null) {
            variables.readNbt(nbt);
        }
        Object2FloatOpenHashMap<String> objectFloatMap = variables.getBoneScales();
        Int2FloatOpenHashMap m = new Int2FloatOpenHashMap();
        // Names become int keys through IdRegistry; if two names share an id, only one value
        // survives.
        objectFloatMap.object2FloatEntrySet().fastForEach(entry -> m.put(IdRegistry.getOrRegisterId((String) entry.getKey()), entry.getFloatValue()));
        return new AnimationVariablePacket(typeId, variables, m);
    }

    public static void handle(AnimationVariablePacket packet, @Nullable class_1657 clientPlayer, @NotNull class_2535 context) {
        EntityCallbackRegistry.whenEntityLoaded(packet.typeId, entity -> applyVariables(entity, packet.data, packet.values));
    }

    @Environment(EnvType.CLIENT)
    private static void applyVariables(class_1297 entity, ProjectileModelData variables, Int2FloatOpenHashMap values) {
        // Entities that are not projectiles, or that lack the client capability, are left
        // untouched.
        if (entity instanceof class_1676 projectile) {
            projectile.getCapability(LazyClientProvider.CLIENT_LAZY).ifPresent(data -> {
                AnimationRunner sink = data.getTracker();
                sink.setAnimatable(variables.getAnimatable());
                sink.setBoneScales(values);
            });
        }
    }
}
