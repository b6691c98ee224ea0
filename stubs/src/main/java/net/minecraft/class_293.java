// Stand-in for Minecraft's vertex format (VertexFormat), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_293 {
    /** How vertices are put together (DrawMode). */
    public enum class_5596 {
        field_27377,
        field_27382
    }
}
