package com.obretra.bradetix;

import net.minecraft.class_1044;

/**
 * A model's vehicle model (the native model loader fills it): its texture.
 */
public class VehicleModelData {
    private final class_1044 texture;

    public VehicleModelData(class_1044 texture) {
        this.texture = texture;
    }

    public class_1044 getTexture() {
        return texture;
    }
}
