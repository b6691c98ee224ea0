// Stand-in for the game's world under its Forge 1.16 (MCP) name: its entities by id and its scoreboard.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.Entity;
import net.minecraft.scoreboard.Scoreboard;

public abstract class World {
    private final List<Entity> entities = new ArrayList<>();
    private final Scoreboard scoreboard = new Scoreboard();

    public void addEntity(Entity entity) {
        entities.add(entity);
    }

    /** The entity with this id, or null. */
    public Entity func_73045_a(int id) {
        for (Entity entity : entities) {
            if (entity.func_145782_y() == id) return entity;
        }
        return null;
    }

    /** The scoreboard. */
    public Scoreboard func_96441_U() {
        return scoreboard;
    }
}
