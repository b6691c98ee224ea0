/*
 * Holds the text lines, the compact flag and the named texture locations for a tooltip.
 */
package com.obretra.bradetix;

import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class TooltipData {
    private final List<Component> lines;
    private final boolean compact;
    private final Map<String, ResourceLocation> textures;

    public TooltipData(List<Component> list, boolean z, Map<String, ResourceLocation> map) {
        // The list and map are stored as passed, not copied.
        this.lines = list;
        this.compact = z;
        this.textures = map;
    }

    public List<Component> getLines() {
        return this.lines;
    }

    public boolean isCompact() {
        return this.compact;
    }

    public Map<String, ResourceLocation> getTextures() {
        return this.textures;
    }
}
