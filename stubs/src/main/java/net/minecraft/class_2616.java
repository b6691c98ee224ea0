// Stand-in for Minecraft's entity animation packet (EntityAnimationS2CPacket), in intermediary names (the Fabric
// parts): an entity's id and the animation (0 main hand swing, 3 off hand swing).
package net.minecraft;

public class class_2616 implements class_2596<Object> {
    private final int entityId;
    private final int animation;

    public class_2616(class_1297 entity, int animation) {
        this.entityId = entity.method_5628();
        this.animation = animation;
    }

    public int method_11269() {
        return entityId;
    }

    public int method_11268() {
        return animation;
    }
}
