package com.obretra.bradetix;

import java.util.Map;
import java.util.Set;

import net.minecraft.network.chat.Component;

/**
 * A sync result of the server's model table from the native library (ModelSyncManager2.applyModelSync):
 * whether it is to be shown, the models by name, the whitelisted names and the message telling why loading failed.
 */
public class TextDisplayInfo {
    private final boolean visible;
    private final Map<String, ModelInfo3> bindings;
    private final Set<String> tags;
    private final Component text;

    public TextDisplayInfo(boolean visible, Map<String, ModelInfo3> bindings, Set<String> tags, Component text) {
        this.visible = visible;
        this.bindings = bindings;
        this.tags = tags;
        this.text = text;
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

    public Component getText() {
        return text;
    }
}
