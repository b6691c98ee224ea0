// Stand-in for Minecraft's packet callbacks (PacketCallbacks), in intermediary names (the Fabric parts): told when a
// packet has been sent, or asked for another packet when it could not be.
package net.minecraft;

public interface class_7648 {
    default void method_45083() {
    }

    default class_2596<?> method_45086() {
        return null;
    }
}
