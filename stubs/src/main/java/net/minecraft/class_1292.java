// Stand-in for Minecraft's status effect helper (StatusEffectUtil), in intermediary names (the Fabric parts): haste.
package net.minecraft;

public final class class_1292 {
    public static boolean method_5576(class_1309 entity) {
        return entity.method_6059(class_1294.field_5917);
    }

    public static int method_5575(class_1309 entity) {
        return method_5576(entity) ? entity.method_6112(class_1294.field_5917).method_5578() : 0;
    }
}
