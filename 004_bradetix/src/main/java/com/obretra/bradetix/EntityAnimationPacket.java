/*
 * Carries an entity id and its animation data across the network and applies them to that entity's
 * client-side animation tracker. encode writes only the id and the animation's NBT. decode reads
 * them back and derives the integer-keyed bone scale map from the string-keyed scales inside the
 * animation, registering each name in IdRegistry. handle then hands the apply step to
 * EntityCallbackRegistry under the entity id instead of looking the entity up directly.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2FloatMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2540;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EntityAnimationPacket {

    private final int entityId;

    private final ProjectileModelData animation;

    /**
     * Keyed by IdRegistry ids, not bone names. encode does not write it, so on the receiving side
     * decode rebuilds it from the animation's own scales.
     */
    private final Int2FloatOpenHashMap boneScales;

    public EntityAnimationPacket(int entityId, ProjectileModelData animation, Int2FloatOpenHashMap boneScales) {
        this.entityId = entityId;
        this.animation = animation;
        this.boneScales = boneScales;
    }

    public EntityAnimationPacket(int entityId, ProjectileModelData animation) {
        // Starts as an empty map of capacity zero, so an animation sent this way carries no bone
        // scales until the receiver rebuilds them.
        this(entityId, animation, new Int2FloatOpenHashMap(0));
    }

    public static void encode(EntityAnimationPacket msg, class_2540 buf) {
        buf.method_10804(msg.entityId);
        buf.method_10794(msg.animation.writeNbt());
    }

    public static EntityAnimationPacket decode(class_2540 buf) {
        int entityId = buf.method_10816();
        class_2487 tag = buf.method_10798();
        ProjectileModelData animation = new ProjectileModelData();
        // A null tag leaves a default ProjectileModelData, which then yields whatever bone scales it
        // holds by default.
        if (tag != null) {
            animation.readNbt(tag);
        }
        Object2FloatOpenHashMap<String> boneScales = animation.getBoneScales();
        Int2FloatOpenHashMap int2FloatOpenHashMap = new Int2FloatOpenHashMap();
        Object2FloatMap.FastEntrySet<String> object2FloatEntrySet = boneScales.object2FloatEntrySet();
        // Each bone name goes through getOrRegisterId, so names not seen before get new ids; for
        // example {"head"=1.5} becomes {id("head")=1.5}.
        object2FloatEntrySet.fastForEach(entry -> int2FloatOpenHashMap.put(IdRegistry.getOrRegisterId((String) entry.getKey()), entry.getFloatValue()));
        return new EntityAnimationPacket(entityId, animation, int2FloatOpenHashMap);
    }

    public static void handle(EntityAnimationPacket entityAnimationPacket, @Nullable class_1657 serverPlayer, @NotNull class_2535 packetListener) {
        // The entity is not resolved here; the apply step is registered as a callback keyed by the
        // packet's entity id.
        EntityCallbackRegistry.whenEntityLoaded(entityAnimationPacket.entityId, entity -> {
            applyToEntity(entity, entityAnimationPacket.animation, entityAnimationPacket.boneScales);
        });
    }

    @Environment(EnvType.CLIENT)
    private static void applyToEntity(class_1297 entity, ProjectileModelData animation, Int2FloatOpenHashMap boneScales) {
        // If the entity has no lazy client capability, ifPresent skips the body and nothing is
        // applied.
        entity.getCapability(LazyClientProvider.CLIENT_LAZY).ifPresent(t -> {
            AnimationRunner animatable = t.getTracker();
            animatable.setAnimatable(animation.getAnimatable());
            animatable.setBoneScales(boneScales);
        });
    }
}
