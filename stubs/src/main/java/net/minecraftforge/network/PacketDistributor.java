// Stand-in for Forge's packet distributor: the targets a channel sends to (a player; the players that see an entity).
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();
    /** The players that see an entity (here every player of its level) and the entity itself if it is a player. */
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> target) {
        if (this == TRACKING_ENTITY_AND_SELF) return new PacketTarget(null, tracking((Entity) target.get()));
        return new PacketTarget((ServerPlayer) target.get());
    }

    private static List<ServerPlayer> tracking(Entity entity) {
        List<ServerPlayer> players = new ArrayList<>();
        if (entity instanceof ServerPlayer self) players.add(self);
        for (Player player : entity.level().players()) {
            if (player != entity && player instanceof ServerPlayer other) players.add(other);
        }
        return players;
    }

    public record PacketTarget(ServerPlayer player, List<ServerPlayer> players) {
        public PacketTarget(ServerPlayer player) {
            this(player, List.of(player));
        }
    }
}
