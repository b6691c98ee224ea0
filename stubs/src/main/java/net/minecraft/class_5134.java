// Stand-in for Minecraft's entity attributes (EntityAttributes), in intermediary names (the Fabric parts), with their
// default values.
package net.minecraft;

public final class class_5134 {
    public static final class_6880<class_1320> field_23721 = class_6880.of(new class_1320(1.0));
    public static final class_6880<class_1320> field_23723 = class_6880.of(new class_1320(4.0));
    public static final class_6880<class_1320> field_23722 = class_6880.of(new class_1320(0.0));
    public static final class_6880<class_1320> field_23719 = class_6880.of(new class_1320(0.1));
    public static final class_6880<class_1320> field_23718 = class_6880.of(new class_1320(0.0));
    public static final class_6880<class_1320> field_23726 = class_6880.of(new class_1320(0.0));

    private class_5134() {
    }
}
