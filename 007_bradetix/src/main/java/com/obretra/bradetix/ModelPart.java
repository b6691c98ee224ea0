package com.obretra.bradetix;

import java.util.List;

/**
 * A loaded model: its bones, its geometry, and which first-person arms it draws. The part that
 * holds the arm flags is the model itself unless the loader gives a separate one.
 */
public class ModelPart {
    public boolean leftVisible = true;

    public boolean rightVisible = true;

    private final List<ModelBone> bones;

    private final ModelGeometry geometry;

    private ModelPart renderPart = this;

    public ModelPart(List<ModelBone> bones, ModelGeometry geometry) {
        this.bones = bones;
        this.geometry = geometry;
    }

    public List<ModelBone> getBones() {
        return bones;
    }

    public ModelGeometry getGeometry() {
        return geometry;
    }

    public ModelPart getRenderPart() {
        return renderPart;
    }

    public void setRenderPart(ModelPart renderPart) {
        this.renderPart = renderPart;
    }
}
