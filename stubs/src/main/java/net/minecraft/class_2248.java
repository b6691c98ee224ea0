// Stand-in for Minecraft's block (Block), in intermediary names (the Fabric parts): its tags and its name.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_2248 extends class_4970 {
    /** Air, the block of empty places. */
    public static final class_2248 AIR = new class_2248();
    private final Set<class_6862<class_2248>> tags = new HashSet<>();

    /** The tags this block is in (data packs fill them in the game; here whoever makes the block). */
    public Set<class_6862<class_2248>> tags() {
        return tags;
    }

    /** Its name: the translation of block.namespace.path. */
    public class_5250 method_9518() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return class_2561.method_43471(id == null ? "block.minecraft.air" : "block." + id.method_12836() + "." + id.method_12832());
    }
}
