// Stand-in for Minecraft's inventory screen (InventoryScreen), in intermediary names (the Fabric parts): drawing an
// entity in a GUI, which draws nothing here.
package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class class_490 {
    public static void method_48472(class_332 graphics, float x, float y, float scale, Vector3f translation, Quaternionf rotation,
                                    Quaternionf cameraOrientation, class_1309 entity) {
    }
}
