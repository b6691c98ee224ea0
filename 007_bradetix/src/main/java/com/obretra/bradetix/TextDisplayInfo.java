package com.obretra.bradetix;

import java.util.Map;
import java.util.Set;

/**
 * A sync result of the server's model table from the native library (ModelSyncManager2.applyModelSync):
 * whether it is to be shown, the models by name and the whitelisted names.
 */
public class TextDisplayInfo {
    private final boolean visible;
    private final Map<String, ModelInfo3> bindings;
    private final Set<String> tags;

    public TextDisplayInfo(boolean visible, Map<String, ModelInfo3> bindings, Set<String> tags) {
        this.visible = visible;
        this.bindings = bindings;
        this.tags = tags;
    }

    public boolean isVisible() {
        return visible;
    }

    public Map<String, ModelInfo3> getBindings() {
        return bindings;
    }

    public Set<String> getTags() {
        return tags;
    }
}
