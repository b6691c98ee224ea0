// Stand-in for Minecraft's arrow (ArrowEntity), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_1667 extends class_1676 {
    public class_1667(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
}
