// Stand-in for Minecraft's packet send listener: told when a packet it was sent with went out or failed.
package net.minecraft.network;

import net.minecraft.network.protocol.Packet;

public interface PacketSendListener {
    default void onSuccess() {
    }

    default Packet<?> onFailure() {
        return null;
    }
}
