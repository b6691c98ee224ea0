// Stand-in for Iron's Spells' TeleportParticlesPacket: the particles drawn between a teleport's start and end.
package io.redspace.ironsspellbooks.network.particles;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.phys.Vec3;

public record TeleportParticlesPacket(Vec3 pos1, Vec3 pos2) implements CustomPacketPayload {
}
