// Stand-in for Minecraft's world (World), in intermediary names (the Fabric parts): its side, its entities by id and
// the block states placed in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 {
    private final boolean client;
    private final List<class_1297> entities = new ArrayList<>();
    private final Map<class_2338, class_2680> blocks = new HashMap<>();

    protected class_1937(boolean client) {
        this.client = client;
    }

    /** Whether this is the client's copy of the world. */
    public boolean method_8608() {
        return client;
    }

    public class_1297 method_8469(int id) {
        for (class_1297 entity : entities) {
            if (entity.method_5628() == id) return entity;
        }
        return null;
    }

    /** The entities in this world (the stand-in's list; spawning adds to it). */
    public List<class_1297> entities() {
        return entities;
    }

    private long time;
    private final class_269 scoreboard = new class_269();

    /** The world's time in ticks. */
    public long method_8510() {
        return time;
    }

    public class_269 method_8428() {
        return scoreboard;
    }

    /** The block state at a position (air where nothing was placed). */
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2680.AIR);
    }

    /** Places a block state (the launcher and tests). */
    public void setBlock(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
    }
}
