// Stand-in for Minecraft's abstract team (AbstractTeam), in intermediary names (the Fabric parts).
package net.minecraft;

public abstract class class_270 {
    public boolean method_1199() {
        return false;
    }

    public class_272 method_1201() {
        return class_272.field_1442;
    }

    public boolean method_1206(class_270 other) {
        return this == other;
    }

    /** When a team member's name tag shows (VisibilityRule). */
    public enum class_272 {
        field_1442,
        field_1443,
        field_1444,
        field_1446
    }
}
