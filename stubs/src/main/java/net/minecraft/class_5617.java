// Stand-in for Minecraft's entity renderer factory (EntityRendererFactory), in intermediary names (the Fabric parts).
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    /** What a renderer is made with (EntityRendererFactory.Context). */
    class class_5618 {
        private final class_898 dispatcher = class_310.method_1551().method_1561();
        private final class_5599 modelLoader = new class_5599();
        private final class_759 heldItemRenderer = dispatcher.method_43336();

        public class_898 method_32166() {
            return dispatcher;
        }

        public class_5599 method_32170() {
            return modelLoader;
        }

        public class_759 method_43338() {
            return heldItemRenderer;
        }
    }
}
