// Stand-in for Minecraft's world (World), in intermediary names (the Fabric parts): its side and its entities by id.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1937 {
    private final boolean client;
    private final List<class_1297> entities = new ArrayList<>();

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
}
