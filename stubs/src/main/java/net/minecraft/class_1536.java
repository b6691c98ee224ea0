// Stand-in for Minecraft's fishing bobber (FishingBobberEntity), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_1536 extends class_1676 {
    private class_1657 owner;

    public class_1536(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /** The player who cast it, or null. */
    public class_1657 method_6947() {
        return owner;
    }

    /** Sets who cast it (the launcher and tests). */
    public void setOwner(class_1657 owner) {
        this.owner = owner;
    }
}
