/*
 * Tree node pairing one BoneDefinition with a string-keyed map of child nodes that starts empty.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.Map;

public class BoneNode {
    public BoneDefinition part;
    public Map<String, BoneNode> children;

    public BoneNode(BoneDefinition definition) {
        this.children = new Object2ObjectOpenHashMap<>();
        this.part = definition;
    }
}
