// Stand-in for Minecraft's scoreboard (Scoreboard), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_269 {
    /** The objective shown in a display slot: none is set here. */
    public class_266 method_1189(class_8646 slot) {
        return null;
    }

    public class_9014 method_1180(class_1657 player, class_266 objective) {
        return () -> 0;
    }
}
