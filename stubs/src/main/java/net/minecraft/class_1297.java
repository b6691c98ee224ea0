// Stand-in for Minecraft's entity (Entity), in intermediary names (the Fabric parts): its id and age.
package net.minecraft;

import java.util.concurrent.atomic.AtomicInteger;

public class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private int id = NEXT_ID.getAndIncrement();
    public int field_6012;

    public class_1297(class_1299<?> type, class_1937 world) {
    }

    public int method_5628() {
        return id;
    }

    /** Sets the entity's id (the client's copy of an entity has the server's id). */
    public void method_5838(int id) {
        this.id = id;
    }

    /** Ticks the entity: it grows one tick older. */
    public void method_5773() {
        field_6012++;
    }
}
