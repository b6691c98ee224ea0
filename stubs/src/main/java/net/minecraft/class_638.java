// Stand-in for Minecraft's client world (ClientWorld), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638() {
        super(true);
    }

    private static final class_5321<class_1937> OVERWORLD = new class_5321<>(class_2960.method_60656("dimension"), class_2960.method_60656("overworld"));

    public class_5321<class_1937> method_27983() {
        return OVERWORLD;
    }

    /** Thundering: the weather stays clear here. */
    public boolean method_8546() {
        return false;
    }

    /** Raining: the weather stays clear here. */
    public boolean method_8419() {
        return false;
    }
}
