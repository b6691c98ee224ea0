// Stand-in for Minecraft's client-side level.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.level.Level;

/**
 * Holds a plain player list, empty until something adds to it.
 */
public class ClientLevel extends Level {
    private final List<AbstractClientPlayer> players = new ArrayList<>();

    public ClientLevel() {
        super(true);
    }

    @Override
    public List<AbstractClientPlayer> players() {
        return players;
    }

    // SRG name (Forge 1.19): getEntity
    public net.minecraft.world.entity.Entity m_6815_(int id) {
        return getEntity(id);
    }
}
