package com.obretra.bradetix;

import java.util.List;
import java.util.Map;

/**
 * A loaded model: its bones, its geometry, its locators (bone chains by name, where items are
 * drawn), and which first-person arms it draws. The part that
 * holds the arm flags is the model itself unless the loader gives a separate one.
 */
public class ModelPart {
    public boolean leftVisible = true;

    public boolean rightVisible = true;

    private final List<ModelBone> bones;

    private final ModelGeometry geometry;

    private final Map<String, List<ModelBone>> locators;

    private ModelPart renderPart = this;

    private Info modelInfo = new Info(new ImmutableIndexedMap<>(new String[0], new String[0]), Map.of(), "");

    public ModelPart(List<ModelBone> bones, ModelGeometry geometry, Map<String, List<ModelBone>> locators) {
        this.bones = bones;
        this.geometry = geometry;
        this.locators = locators;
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

    /**
     * The bone chain of the named locator; empty when the model has none.
     */
    public List<ModelBone> getLocator(String name) {
        return locators.getOrDefault(name, List.of());
    }

    public Info getModelInfo() {
        return modelInfo;
    }

    public void setModelInfo(Info modelInfo) {
        this.modelInfo = modelInfo;
    }

    /**
     * What the model's pack declares for its player: the extra-animation slots in key order (an
     * entry "#name" opens the options screen on option name, "#return" goes back to the default
     * animation), the named options and the model's file name.
     */
    public record Info(ImmutableIndexedMap<String, String> getIndexedMap, Map<String, AnimationClip> getOptions,
            String getModelFiles) {
    }
}
