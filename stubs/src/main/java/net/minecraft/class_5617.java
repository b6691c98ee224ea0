// Stand-in for Minecraft's entity renderer factory (EntityRendererFactory), in intermediary names (the Fabric parts).
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    /** What a renderer is made with (EntityRendererFactory.Context). */
    class class_5618 {
    }
}
