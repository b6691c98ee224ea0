// Stand-in for Minecraft's entity render dispatcher (EntityRenderDispatcher), in intermediary names (the Fabric parts):
// the camera stands at the local player, so every entity is at distance 0 from it.
package net.minecraft;

public class class_898 {
    private final class_759 heldItemRenderer = new class_759();
    /** The camera and the options (set when the client makes the dispatcher). */
    public class_4184 field_4686 = new class_4184();
    public class_315 field_4692;

    /** The squared distance from the camera to the entity. */
    public double method_23168(class_1297 entity) {
        return 0.0;
    }

    public class_759 method_43336() {
        return heldItemRenderer;
    }

    /** The renderer of an entity: none, since no entity renderer is registered in the stand-in game. */
    public <T extends class_1297> class_897<T> method_3953(T entity) {
        return null;
    }
}
