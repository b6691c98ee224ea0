// Stand-in for Minecraft's thrown item entity (ThrownItemEntity), in intermediary names (the Fabric parts).
package net.minecraft;

public abstract class class_3857 extends class_1676 {
    public class_3857(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
}
