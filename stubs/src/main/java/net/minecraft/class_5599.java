// Stand-in for Minecraft's entity model loader (EntityModelLoader), in intermediary names (the Fabric parts): a model
// layer's parts (empty here).
package net.minecraft;

public class class_5599 {
    public class_630 method_32072(class_5601 layer) {
        return new class_630();
    }
}
