// Stand-in for NeoForge's payload context: who sent a payload, over which connection, in which direction.
package net.neoforged.neoforge.network.handling;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    Player player();

    Connection connection();

    PacketFlow flow();
}
