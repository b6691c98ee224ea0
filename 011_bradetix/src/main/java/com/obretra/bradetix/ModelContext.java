/*
 * Bundles two model data objects, texture and layer maps, a texture-name list, the current texture
 * selection and tooltip state into one holder. The references are stored as given, so later
 * changes to the passed maps or list show through the getters. The one computed method chooses
 * which texture name to use.
 */
package com.obretra.bradetix;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ModelContext {

    private final ModelData primaryModel;

    private final ModelData secondaryModel;

    private final Map<String, AnimationData> textureMap;

    private final StringList<String, ResourceLocation> textureNames;

    private final Map<AssetType, ModelEntry> layerMap;

    private final TextureSelection selectedTexture;

    private final TooltipData state;

    public ModelContext(ModelData modelData, ModelData animationData, Map<String, AnimationData> map, StringList<String, ResourceLocation> list, Map<AssetType, ModelEntry> map2, TextureSelection textureSelection, TooltipData tooltipData) {
        this.primaryModel = modelData;
        this.secondaryModel = animationData;
        this.textureMap = map;
        this.textureNames = list;
        this.layerMap = map2;
        this.selectedTexture = textureSelection;
        this.state = tooltipData;
    }

    public ModelData getPrimaryModel() {
        return this.primaryModel;
    }

    public ModelData getSecondaryModel() {
        return this.secondaryModel;
    }

    public Map<String, AnimationData> getTextureMap() {
        return this.textureMap;
    }

    public StringList<String, ResourceLocation> getTextureNames() {
        return this.textureNames;
    }

    public TextureSelection getSelectedTexture() {
        return this.selectedTexture;
    }

    public Map<AssetType, ModelEntry> getLayerMap() {
        return this.layerMap;
    }

    public TooltipData getState() {
        return this.state;
    }

    public String resolveTextureName() {
        // Uses the selected name only when the list has it as a key. Otherwise it falls back to
        // the entry at index 0. For example, a selection named "x" that is absent yields the first
        // stored name, so the fallback needs at least one name.
        if (this.textureNames.containsKey(this.selectedTexture.getSelection().getName())) {
            return this.selectedTexture.getSelection().getName();
        }
        return this.textureNames.get(0);
    }
}
