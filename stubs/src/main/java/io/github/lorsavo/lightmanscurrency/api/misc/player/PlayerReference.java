// Stand-in for the currency mod's player reference: a player's id and name, online or not.
package io.github.lorsavo.lightmanscurrency.api.misc.player;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class PlayerReference {
    public final UUID id;
    private final String name;

    private PlayerReference(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    public static PlayerReference of(UUID id, String name) {
        return new PlayerReference(id, name);
    }

    public static PlayerReference of(Player player) {
        return new PlayerReference(player.getUUID(), player.getGameProfile().getName());
    }

    public boolean is(PlayerReference other) {
        return other != null && id.equals(other.id);
    }

    public String getName() {
        return name;
    }

    /** The player if online on the running server, else null. */
    public Player getPlayer() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        return server == null ? null : server.getPlayerList().getPlayer(id);
    }
}
