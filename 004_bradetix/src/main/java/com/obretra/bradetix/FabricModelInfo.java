/*
 * Holds a model's display state: its name, a visibility flag that starts from the loaded argument,
 * named layer textures, and a texture map from which two GUI textures are looked up by fixed keys.
 */
package com.obretra.bradetix;

import java.util.Map;

import net.minecraft.class_1044;

import org.jetbrains.annotations.Nullable;

public class FabricModelInfo {

    private final String name;
    private final Map<String, NativeTexture> layers;
    private final Map<String, class_1044> textures;
    private boolean visible;

    public FabricModelInfo(String modelName, boolean loaded, Map<String, NativeTexture> layers, Map<String, class_1044> textures) {
        this.name = modelName;
        this.visible = loaded;
        this.layers = layers;
        this.textures = textures;
    }

    public String getName() {
        return this.name;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Map<String, NativeTexture> getLayers() {
        return this.layers;
    }

    @Nullable
    public class_1044 getGuiForeground() {
        // Returns null when the map has no "gui_foreground" entry, which is why both getters are
        // marked Nullable; the map is kept as passed in, not copied.
        return this.textures.get("gui_foreground");
    }

    @Nullable
    public class_1044 getGuiBackground() {
        return this.textures.get("gui_background");
    }
}
