// Stand-in for Forge 1.16's packet distributor: whom a packet from the server goes to (one player; an entity's
// trackers and itself: here every player on the server, all in one world and in view).
package net.minecraftforge.fml.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayerEntity> PLAYER = new PacketDistributor<>(player -> List.of(player));
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>(entity ->
            ServerLifecycleHooks.getCurrentServer().func_184103_al().func_181057_v());
    private final Function<T, List<ServerPlayerEntity>> players;

    private PacketDistributor(Function<T, List<ServerPlayerEntity>> players) {
        this.players = players;
    }

    public PacketTarget with(Supplier<T> target) {
        return new PacketTarget(() -> players.apply(target.get()));
    }

    /** The players a packet goes to. */
    public static class PacketTarget {
        private final Supplier<List<ServerPlayerEntity>> players;

        PacketTarget(Supplier<List<ServerPlayerEntity>> players) {
            this.players = players;
        }

        public List<ServerPlayerEntity> players() {
            return players.get();
        }
    }
}
