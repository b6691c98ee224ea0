/*
 * Carries a network message in two shapes that share one class: an action number, or an animation
 * name plus an entity id. The action shape is written by encodeAction, read by decodeAction and
 * run by handle(Supplier), which on the server applies one of six area effects around the sending
 * player. The named shape goes through encode, decode and handle(packet, player, connection),
 * which finds the entity in the player's level and forwards the name and id as a MolangPacket. The
 * two wire formats differ, so each packet must be written and read by its matching pair.
 */
package com.obretra.bradetix;

import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

import org.jetbrains.annotations.NotNull;

public class AnimationPacket {
    /**
     * Used only by the named shape; packets built from an action number carry null here.
     */
    private final String animationName;
    /**
     * Looked up in the player's level by handleOnServer; action packets carry 0.
     */
    private final int entityId;

    public AnimationPacket(String animationName, int entityId) {
        this.animationName = animationName;
        this.entityId = entityId;
    }

    // The Forge 1.20 form (part 011): an attack action, 0 to 5, done around the sending player.
    private int actionType;

    /**
     * Builds an action packet by chaining to the named constructor, then sets actionType, which
     * can only be assigned here because it is not final.
     */
    public AnimationPacket(int i) {
        this(null, 0);
        this.actionType = i;
    }

    /**
     * Reads back the single int that encodeAction writes; no name or id is on the wire for this
     * shape.
     */
    public static AnimationPacket decodeAction(FriendlyByteBuf friendlyByteBuf) {
        return new AnimationPacket(friendlyByteBuf.m_130242_());
    }

    /**
     * Writes only actionType, so an action packet must never go through encode, which leaves
     * actionType out.
     */
    public static void encodeAction(AnimationPacket animationPacket, FriendlyByteBuf friendlyByteBuf) {
        friendlyByteBuf.m_130130_(animationPacket.actionType);
    }

    /**
     * Work is queued with enqueueWork so it runs on the main thread, not the network thread. A
     * null sender ends it, and numbers outside 0 to 5 match no branch and do nothing.
     */
    public static void handle(AnimationPacket animationPacket, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        if (context.getDirection().getReceptionSide().isServer()) {
            context.enqueueWork(() -> {
                ServerPlayer sender = context.getSender();
                if (sender == null) {
                    return;
                }
                if (animationPacket.actionType == 0) {
                    // Action 0: every living entity except the sender inside the sender's
                    // m_20191_() box, widened by 5, gets f_19802_ reset to 0, a push of 0.4 whose
                    // two components come from m_146908_() in radians, and m_6469_ with an amount
                    // of 5.
                    for (LivingEntity livingEntity : sender.m_9236_().m_45976_(LivingEntity.class, sender.m_20191_().m_82400_(5.0d))) {
                        if (livingEntity != sender) {
                            livingEntity.f_19802_ = 0;
                            livingEntity.m_147240_(0.4000000059604645d, Mth.m_14031_(sender.m_146908_() * 0.017453292f), -Mth.m_14089_(sender.m_146908_() * 0.017453292f));
                            livingEntity.m_6469_(sender.m_269291_().m_269075_(sender), 5.0f);
                        }
                    }
                } else if (animationPacket.actionType == 1) {
                    // Action 1 aims at a point 10 out: (10,0,0) is turned by (270 - m_146908_())
                    // degrees, and 0.017453292 is pi/180, which converts degrees to radians. For
                    // example, m_146908_() = 90 gives 180 degrees, about 3.1416 radians.
                    Vec3 center = sender.m_20182_().m_82549_(new Vec3(10.0d, 0.0d, 0.0d).m_82524_((270.0f - sender.m_146908_()) * 0.017453292f));
                    // The box runs from center minus 1 to center plus 1 on each axis and is then
                    // widened with m_82400_(5.0). Hits here get a push of 5 and an amount of 10.
                    for (LivingEntity livingEntity2 : sender.m_9236_().m_45976_(LivingEntity.class, new AABB(center.m_82492_(1.0d, 1.0d, 1.0d), center.m_82520_(1.0d, 1.0d, 1.0d)).m_82400_(5.0d))) {
                        if (livingEntity2 != sender) {
                            livingEntity2.f_19802_ = 0;
                            livingEntity2.m_147240_(5.0d, Mth.m_14031_(sender.m_146908_() * 0.017453292f), -Mth.m_14089_(sender.m_146908_() * 0.017453292f));
                            livingEntity2.m_6469_(sender.m_269291_().m_269075_(sender), 10.0f);
                        }
                    }
                } else if (animationPacket.actionType == 2) {
                    // Action 2 uses a point 5 out and 2 higher, and only resets f_19802_ and calls
                    // m_6469_ with 10, with no push.
                    Vec3 center = sender.m_20182_().m_82549_(new Vec3(5.0d, 0.0d, 0.0d).m_82524_((270.0f - sender.m_146908_()) * 0.017453292f)).m_82520_(0.0d, 2.0d, 0.0d);
                    for (LivingEntity livingEntity3 : sender.m_9236_().m_45976_(LivingEntity.class, new AABB(center.m_82492_(1.0d, 1.0d, 1.0d), center.m_82520_(1.0d, 1.0d, 1.0d)).m_82400_(5.0d))) {
                        if (livingEntity3 != sender) {
                            livingEntity3.f_19802_ = 0;
                            livingEntity3.m_6469_(sender.m_269291_().m_269075_(sender), 10.0f);
                        }
                    }
                } else if (animationPacket.actionType == 3) {
                    Vec3 center = sender.m_20182_().m_82549_(new Vec3(10.0d, 0.0d, 0.0d).m_82524_((270.0f - sender.m_146908_()) * 0.017453292f));
                    // Action 3 builds the box once, spawns 5 particles at center and hits entities
                    // with a push of 5 and an amount of 50. It calls m_254849_ after the loop, so
                    // the entity pass comes first.
                    AABB area = new AABB(center.m_82492_(1.0d, 1.0d, 1.0d), center.m_82520_(1.0d, 1.0d, 1.0d)).m_82400_(5.0d);
                    sender.m_284548_().m_8767_(ParticleTypes.f_123744_, center.f_82479_, center.f_82480_, center.f_82481_, 5, 0.0d, 0.0d, 0.0d, 0.0d);
                    for (LivingEntity livingEntity4 : sender.m_9236_().m_45976_(LivingEntity.class, area)) {
                        if (livingEntity4 != sender) {
                            livingEntity4.f_19802_ = 0;
                            livingEntity4.m_147240_(5.0d, Mth.m_14031_(sender.m_146908_() * 0.017453292f), -Mth.m_14089_(sender.m_146908_() * 0.017453292f));
                            livingEntity4.m_6469_(sender.m_269291_().m_269075_(sender), 50.0f);
                        }
                    }
                    sender.m_9236_().m_254849_(sender, center.f_82479_, center.f_82480_, center.f_82481_, 5.0f, Level.ExplosionInteraction.NONE);
                } else if (animationPacket.actionType == 4) {
                    // Action 4 reaches 15 out and widens the box by 8 instead of 5, with an amount
                    // of 20.
                    Vec3 center = sender.m_20182_().m_82549_(new Vec3(15.0d, 0.0d, 0.0d).m_82524_((270.0f - sender.m_146908_()) * 0.017453292f));
                    for (LivingEntity livingEntity5 : sender.m_9236_().m_45976_(LivingEntity.class, new AABB(center.m_82492_(1.0d, 1.0d, 1.0d), center.m_82520_(1.0d, 1.0d, 1.0d)).m_82400_(8.0d))) {
                        if (livingEntity5 != sender) {
                            livingEntity5.f_19802_ = 0;
                            livingEntity5.m_147240_(5.0d, Mth.m_14031_(sender.m_146908_() * 0.017453292f), -Mth.m_14089_(sender.m_146908_() * 0.017453292f));
                            livingEntity5.m_6469_(sender.m_269291_().m_269075_(sender), 20.0f);
                        }
                    }
                } else if (animationPacket.actionType == 5) {
                    // Action 5 touches no entities directly: it only spawns particles and calls
                    // m_254849_ with power 8 at the point 15 out.
                    Vec3 center = sender.m_20182_().m_82549_(new Vec3(15.0d, 0.0d, 0.0d).m_82524_((270.0f - sender.m_146908_()) * 0.017453292f));
                    sender.m_284548_().m_8767_(ParticleTypes.f_123744_, center.f_82479_, center.f_82480_, center.f_82481_, 5, 0.0d, 0.0d, 0.0d, 0.0d);
                    sender.m_9236_().m_254849_(sender, center.f_82479_, center.f_82480_, center.f_82481_, 8.0f, Level.ExplosionInteraction.NONE);
                }
            });
        }
        // Marked handled on both sides, including client receipt, where nothing else runs.
        context.setPacketHandled(true);
    }

    /**
     * Named shape: the UTF name comes first, then the var-int id. decode must read them in this
     * same order, and actionType is not written.
     */
    public static void encode(AnimationPacket packet, FriendlyByteBuf buffer) {
        buffer.writeUtf(packet.animationName);
        buffer.writeVarInt(packet.entityId);
    }

    public static AnimationPacket decode(FriendlyByteBuf buffer) {
        return new AnimationPacket(buffer.readUtf(), buffer.readVarInt());
    }

    public static void handle(AnimationPacket packet, @NotNull ServerPlayer player, @NotNull Connection connection) {
        handleOnServer(packet, player);
    }

    private static void handleOnServer(AnimationPacket packet, ServerPlayer player) {
        // A missing or dead player causes nothing to be sent.
        if (player == null || !player.isAlive()) {
            return;
        }

        // The id is resolved in the player's own level, so an entity that is gone or in another
        // level gives null and nothing is sent.
        Entity entity = player.level().getEntity(packet.entityId);
        if (entity == null) {
            return;
        }

        // Forwards the same id and name, with the found entity passed as the PacketSender target.
        PacketSender.send(new MolangPacket(packet.entityId, packet.animationName), entity);
    }
}
