package com.bradetix;

import java.util.List;
import java.util.Map;

/**
 * A parsed model's assets by name, its named expressions ("name@event" keys), and the order of
 * its textures.
 */
public class ModelTextures {
    private final Map<String, ModelAsset> entries;
    private final Map<String, MolangEvaluator> expressions;
    private final List<String> order;

    public ModelTextures(Map<String, ModelAsset> entries, Map<String, MolangEvaluator> expressions, List<String> order) {
        this.entries = entries;
        this.expressions = expressions;
        this.order = order;
    }

    public Map<String, ModelAsset> getEntries() {
        return entries;
    }

    public Map<String, MolangEvaluator> getExpressions() {
        return expressions;
    }

    public List<String> getOrder() {
        return order;
    }
}
