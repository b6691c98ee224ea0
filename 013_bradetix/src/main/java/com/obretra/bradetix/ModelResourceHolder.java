/*
 * Bundles a ModelInfo with nine ResourceMaps (animations, textures, tracks, shapes, bones,
 * materials, poses, colors, attachments), each created empty along with the holder. All fields are
 * final, so the maps are never replaced. The getters return the same live maps, so callers fill
 * and read them in place.
 */
package com.obretra.bradetix;

public class ModelResourceHolder {
    public final ModelInfo modelInfo;
    public final ResourceMap animations = new ResourceMap();
    public final ResourceMap textures = new ResourceMap();

    public final ResourceMap tracks = new ResourceMap();
    public final ResourceMap shapes = new ResourceMap();
    public final ResourceMap bones = new ResourceMap();
    public final ResourceMap materials = new ResourceMap();
    public final ResourceMap poses = new ResourceMap();
    public final ResourceMap colors = new ResourceMap();
    public final ResourceMap attachments = new ResourceMap();

    /**
     * Stores o as given with no null check; getModelInfo returns whatever was passed.
     */
    public ModelResourceHolder(ModelInfo o) {
        this.modelInfo = o;
    }

    public ModelInfo getModelInfo() {
        return this.modelInfo;
    }

    public ResourceMap getAnimations() {
        return this.animations;
    }

    public ResourceMap getTextures() {
        return this.textures;
    }

    public ResourceMap getTracks() {
        return this.tracks;
    }

    public ResourceMap getShapes() {
        return this.shapes;
    }

    public ResourceMap getBones() {
        return this.bones;
    }

    public ResourceMap getMaterials() {
        return this.materials;
    }

    public ResourceMap getPoses() {
        return this.poses;
    }

    public ResourceMap getColors() {
        return this.colors;
    }

    public ResourceMap getAttachments() {
        return this.attachments;
    }
}
