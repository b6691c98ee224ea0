// Stand-in for Minecraft's persistent projectile (PersistentProjectileEntity, arrows), in intermediary names (the
// Fabric parts): whether it is stuck in the ground, its shake time, and its owner.
package net.minecraft;

public class class_1665 extends class_1676 {
    protected boolean field_7588;
    protected int field_7576;
    private class_1297 owner;

    public class_1665(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public void method_7432(class_1297 owner) {
        this.owner = owner;
    }
}
