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

    /**
     * Forge 1.20: whether the model draws the first-person hand (HandRenderHandler).
     */
    public boolean firstPersonEnabled = true;

    private final List<ModelBone> bones;

    private final ModelGeometry geometry;

    private final Map<String, List<ModelBone>> locators;

    private ModelPart renderPart = this;

    private final Info modelInfo = new Info(new ImmutableIndexedMap<>(new String[0], new String[0]), Map.of(), "");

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

    /**
     * What the model's pack declares for its player: the extra-animation slots in key order (an
     * entry "#name" opens the options screen on option name, "#return" goes back to the default
     * animation), the named options and the model's file name. No loader here fills them: a model
     * has no slots.
     */
    public static class Info {
        private final ImmutableIndexedMap<String, String> indexedMap;

        private final Map<String, AnimationClip> options;

        private final String modelFiles;

        public Info(ImmutableIndexedMap<String, String> indexedMap, Map<String, AnimationClip> options, String modelFiles) {
            this.indexedMap = indexedMap;
            this.options = options;
            this.modelFiles = modelFiles;
        }

        public ImmutableIndexedMap<String, String> getIndexedMap() {
            return indexedMap;
        }

        public Map<String, AnimationClip> getOptions() {
            return options;
        }

        public String getModelFiles() {
            return modelFiles;
        }
    }
}
