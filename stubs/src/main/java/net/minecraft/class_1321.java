// Stand-in for Minecraft's tameable entity (TameableEntity), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_1321 extends class_1308 {
    public class_1321(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
}
