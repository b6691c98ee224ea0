package com.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;

import java.util.List;
import java.util.Map;

/**
 * A model's runtime tables: its assets by name, its expressions bound to animation layers, its
 * expressions grouped by event ("defer", "sync", "player_update"...), and its texture order.
 */
public class ModelRegistryData {
    private final Map<String, ModelAsset> assets;
    private final Map<String, MolangEvaluator> layerBindings;
    private final Object2ReferenceMap<String, List<MolangEvaluator>> evaluatorGroups;
    private final List<String> order;

    public ModelRegistryData(Map<String, ModelAsset> assets, Map<String, MolangEvaluator> layerBindings,
                             Object2ReferenceMap<String, List<MolangEvaluator>> evaluatorGroups, List<String> order) {
        this.assets = assets;
        this.layerBindings = layerBindings;
        this.evaluatorGroups = evaluatorGroups;
        this.order = order;
    }

    public Map<String, ModelAsset> getAssets() {
        return assets;
    }

    public Map<String, MolangEvaluator> getLayerBindings() {
        return layerBindings;
    }

    public Object2ReferenceMap<String, List<MolangEvaluator>> getEvaluatorGroups() {
        return evaluatorGroups;
    }

    public List<String> getOrder() {
        return order;
    }
}
