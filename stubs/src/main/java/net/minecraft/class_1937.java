// Stand-in for Minecraft's world (World), in intermediary names (the Fabric parts): its entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1937 {
    private final List<class_1297> entities = new ArrayList<>();

    /** The entities in this world (the stand-in's list; joining adds to it). */
    public List<class_1297> entities() {
        return entities;
    }
}
