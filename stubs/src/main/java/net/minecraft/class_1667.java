// Stand-in for Minecraft's arrow (ArrowEntity), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_1667 extends class_1676 {
    public class_1667(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    private class_1799 stack = class_1799.field_8037;

    /** The item the arrow was shot as (a tipped arrow carries its effects). */
    public class_1799 method_54759() {
        return stack;
    }
}
