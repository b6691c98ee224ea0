// Stand-in for Minecraft's server chunk manager (ServerChunkManager), in intermediary names (the Fabric parts): it
// sends packets to the players tracking an entity (here every other player in the same world).
package net.minecraft;

public class class_3215 {
    private final class_3218 world;

    class_3215(class_3218 world) {
        this.world = world;
    }

    /** Sends a packet to the players tracking the entity, and to the entity itself if it is a player. */
    public void method_18751(class_1297 entity, class_2596<?> packet) {
        method_18754(entity, packet);
        if (entity instanceof class_3222 player) player.field_13987.method_14364(packet);
    }

    /** Sends a packet to the players tracking the entity (the other players in its world). */
    public void method_18754(class_1297 entity, class_2596<?> packet) {
        for (class_1297 other : world.entities()) {
            if (other != entity && other instanceof class_3222 player) player.field_13987.method_14364(packet);
        }
    }
}
