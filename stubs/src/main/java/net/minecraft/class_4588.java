// Stand-in for Minecraft's vertex consumer (VertexConsumer): drawing does nothing here, in intermediary names (the Fabric parts).
package net.minecraft;

public interface class_4588 {
    default class_4588 method_22912(float x, float y, float z) {
        return this;
    }

    default class_4588 method_56824(class_4587.class_4665 pose, float x, float y, float z) {
        return this;
    }

    default class_4588 method_1336(int red, int green, int blue, int alpha) {
        return this;
    }

    default class_4588 method_22915(float red, float green, float blue, float alpha) {
        return this;
    }

    default class_4588 method_22914(float x, float y, float z) {
        return this;
    }

    default class_4588 method_60831(class_4587.class_4665 pose, float x, float y, float z) {
        return this;
    }
}
