// Stand-in for Minecraft's vertex consumer provider (VertexConsumerProvider), in intermediary names (the Fabric parts):
// the buffer of a render layer; drawing does nothing here.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** The provider that draws its layers' buffers on demand (Immediate): each layer's allocator, in first-use order. */
    class class_4598 implements class_4597 {
        protected final Map<class_1921, class_9799> field_20953 = new LinkedHashMap<>();

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            field_20953.computeIfAbsent(layer, l -> new class_9799());
            return new class_4588() {
            };
        }

        /** Draws a layer's buffer (drawing does nothing here). */
        public void method_22994(class_1921 layer) {
        }
    }
}
