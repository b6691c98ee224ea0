// Stand-in for Minecraft's parrot (ParrotEntity), in intermediary names (the Fabric parts): its variants, whose enum
// names the game keeps (RED_BLUE...).
package net.minecraft;

public class class_1453 extends class_1309 {
    public class_1453(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public enum class_7989 {
        RED_BLUE, BLUE, GREEN, YELLOW_BLUE, GRAY;

        /** The variant of that index; an index out of range gives the first. */
        public static class_7989 method_47850(int index) {
            return index >= 0 && index < values().length ? values()[index] : RED_BLUE;
        }
    }
}
