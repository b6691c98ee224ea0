// Stand-in for Minecraft's fishing bobber (FishingBobberEntity), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_1536 extends class_1676 {
    public class_1536(class_1299<?> type, class_1937 world) {
        super(type, world);
    }
}
