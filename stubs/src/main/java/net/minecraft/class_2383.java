// Stand-in for Minecraft's horizontal facing block (HorizontalFacingBlock), in intermediary names (the Fabric parts):
// its facing property.
package net.minecraft;

public class class_2383 extends class_2248 {
    public static final class_2769<class_2350> field_11177 = new class_2769<>("facing");
}
