package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceMap;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * A loaded model's data beside its geometry (the native model loader fills it): its metadata file,
 * its size, its extra animation config, the parsed expressions (each bone's, the indexed ones, and
 * the named lists "player_init", "player_update", "sync"), the blend time between animations and the key a player
 * must hold to wear it (null for a model anyone may wear).
 */
public class MetadataDef {
    @Nullable
    private final ModelDefinition3 definition;
    private final Values values;
    private final ModelExtraConfig modelConfig;
    private final Int2ReferenceMap<List<AnimationInfo>> rootModel;
    private final List<AnimationInfo> evaluators;
    private final Map<String, List<AnimationInfo>> dataSources;
    private final int blendTime;
    @Nullable
    private final String key;

    public MetadataDef(@Nullable ModelDefinition3 definition, Values values, ModelExtraConfig modelConfig, Int2ReferenceMap<List<AnimationInfo>> rootModel,
                       List<AnimationInfo> evaluators, Map<String, List<AnimationInfo>> dataSources, int blendTime, @Nullable String key) {
        this.definition = definition;
        this.values = values;
        this.modelConfig = modelConfig;
        this.rootModel = rootModel;
        this.evaluators = evaluators;
        this.dataSources = dataSources;
        this.blendTime = blendTime;
        this.key = key;
    }

    @Nullable
    public ModelDefinition3 getDefinition() {
        return definition;
    }

    public Values getValues() {
        return values;
    }

    public ModelExtraConfig getModelConfig() {
        return modelConfig;
    }

    public Int2ReferenceMap<List<AnimationInfo>> getRootModel() {
        return rootModel;
    }

    public List<AnimationInfo> getEvaluators() {
        return evaluators;
    }

    public Map<String, List<AnimationInfo>> getDataSources() {
        return dataSources;
    }

    public int getBlendTime() {
        return blendTime;
    }

    @Nullable
    public String getKey() {
        return key;
    }

    /**
     * The model's height and scale, whether it hides the player, and whether its preview on a model card plays its
     * animations.
     */
    public record Values(float height, float scale, boolean hidden, boolean showTitle) {
        public float getHeight() {
            return height;
        }

        public float getScale() {
            return scale;
        }

        public boolean isHidden() {
            return hidden;
        }

        public boolean isShowTitle() {
            return showTitle;
        }
    }
}
