package com.obretra.bradetix;

import net.minecraft.client.renderer.texture.AbstractTexture;

/**
 * The index texture a model list entry brings (ModelInfo4.getIndexEntry): the model store registers
 * it with the game's texture manager under ModelPaths.toLocation of the model's name, and releases it
 * when the model leaves the list. Its pixels come from the native library.
 */
public class ModelIndexEntry extends AbstractTexture {
}
