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

    private final class_5455 registries = new class_5455();

    public class_5455 method_30349() {
        return registries;
    }

    /** The lowest block height of the world. */
    private static final int BOTTOM = -64;

    /** The position above the highest placed block of the column (the world's bottom in an empty column). */
    public class_2338 method_8598(class_2902.class_2903 type, class_2338 pos) {
        int top = BOTTOM;
        for (Map.Entry<class_2338, class_2680> block : blocks.entrySet()) {
            class_2338 at = block.getKey();
            if (at.method_10263() == pos.method_10263() && at.method_10260() == pos.method_10260() && block.getValue() != class_2680.AIR) {
                top = Math.max(top, at.method_10264() + 1);
            }
        }
        return new class_2338(pos.method_10263(), top, pos.method_10260());
    }

    /** Whether nothing placed stands above the position. */
    public boolean method_8311(class_2338 pos) {
        return method_8598(class_2902.class_2903.field_13197, pos).method_10264() <= pos.method_10264();
    }

    /** The light at a position: full sky light under the open sky, no block light (nothing here gives light). */
    public int method_8314(class_1944 type, class_2338 pos) {
        return type == class_1944.field_9284 && method_8311(pos) ? 15 : 0;
    }

    private final class_6880<class_1959> biome = class_6880.of(new class_1959());

    /** The biome at a position: one biome everywhere. */
    public class_6880<class_1959> method_23753(class_2338 pos) {
        return biome;
    }
}
