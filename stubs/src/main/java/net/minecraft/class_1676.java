// Stand-in for Minecraft's projectile (ProjectileEntity), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_1676 extends class_1297 {
    public class_1676(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    private class_1297 owner;

    public class_1297 method_24921() {
        return owner;
    }
}
