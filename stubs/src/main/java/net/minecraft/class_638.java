// Stand-in for Minecraft's client world (ClientWorld), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638() {
        super(true);
    }
}
