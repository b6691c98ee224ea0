package com.bradetix;

import java.util.Map;

import net.minecraft.client.renderer.texture.AbstractTexture;

/**
 * A part of a model worn or held (by resource name): its mesh, textures, variables and main
 * texture, with the model's tables.
 */
public class ModelPartData {
    private final RenderMaterial mesh;
    private final Map<String, AbstractTexture> textures;
    private final Map<String, MolangEvaluator> variables;
    private final AbstractTexture texture;
    private final ModelRegistryData registryData;

    public ModelPartData(RenderMaterial mesh, Map<String, AbstractTexture> textures, Map<String, MolangEvaluator> variables,
                         AbstractTexture texture, ModelRegistryData registryData) {
        this.mesh = mesh;
        this.textures = textures;
        this.variables = variables;
        this.texture = texture;
        this.registryData = registryData;
    }

    public AbstractTexture getTexture() {
        return texture;
    }
}
