// Stand-in for Iron's Spells' TeleportParticlesPacket: the particles drawn between a teleport's start and end; the
// mod registers it with its codec, and the client draws the particles (drawing does nothing here).
package io.redspace.ironsspellbooks.network.particles;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public record TeleportParticlesPacket(Vec3 pos1, Vec3 pos2) implements CustomPacketPayload {
    public static final Type<TeleportParticlesPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("irons_spellbooks", "teleport_particles"));
    public static final StreamCodec<RegistryFriendlyByteBuf, TeleportParticlesPacket> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public TeleportParticlesPacket decode(RegistryFriendlyByteBuf buf) {
            return new TeleportParticlesPacket(new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble()),
                    new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble()));
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, TeleportParticlesPacket packet) {
            for (Vec3 pos : new Vec3[] {packet.pos1, packet.pos2}) {
                buf.writeDouble(pos.x);
                buf.writeDouble(pos.y);
                buf.writeDouble(pos.z);
            }
        }
    };

    static {
        // This registers the payload when the class loads, while NeoForge has mods register their
        // payloads during its RegisterPayloadHandlersEvent.
        new PayloadRegistrar("1").playBidirectional(TYPE, STREAM_CODEC, (packet, context) -> {
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
