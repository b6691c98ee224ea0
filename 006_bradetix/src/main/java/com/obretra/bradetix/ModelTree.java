/*
 * Builds a tree of bone nodes from the first geometry of a model file. Parentless bones go into
 * children, and each other bone is nested under the node whose name matches its parent. Because
 * build repeats its sweep and findNode searches the whole tree, a bone may be listed before its
 * parent. Bones whose parent never appears are left out.
 */
package com.obretra.bradetix;

import com.google.common.collect.Maps;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelTree {
    public ModelDescription root;
    public Map<String, BoneNode> children = new Object2ObjectOpenHashMap();

    public ModelTree() {
    }

    public static ModelTree build(ModelFile modelFile) {
        ModelTree modelTree = new ModelTree();
        ModelConfig modelConfig = modelFile.getGeometries()[0];
        modelTree.root = modelConfig.getDescription();
        List<BoneDefinition> arrayList = new ObjectArrayList<>(modelConfig.getBones());
        int size = arrayList.size() - 1;
        // passStart is the number of bones left when the current pass began.
        int passStart = arrayList.size();
        if (size == -1) {
            return modelTree;
        }
        // Repeatedly sweep the remaining bones, attaching each once its parent is in the tree
        while (true) {
            BoneDefinition boneDefinition = arrayList.get(size);
            if (!hasParent(boneDefinition)) {
                modelTree.children.put(boneDefinition.getName(), new BoneNode(boneDefinition));
                // Removing while counting down leaves the lower indices, which are still
                // unvisited, in place.
                arrayList.remove(boneDefinition);
            } else {
                BoneNode findNode = findNode(modelTree, boneDefinition.getParent());
                if (findNode != null) {
                    // A repeated name under one parent replaces the earlier node.
                    findNode.children.put(boneDefinition.getName(), new BoneNode(boneDefinition));
                    arrayList.remove(boneDefinition);
                }
            }
            if (size != 0) {
                size--;
            } else {
                // Restart from the end of what remains; the tree is complete once nothing is left
                // or a whole pass attaches no bone.
                size = arrayList.size() - 1;
                // Example: bones A (no parent), B (parent C), C (parent A) take two passes; the
                // first attaches only A, and the second attaches C and then B.
                if (size == -1 || size + 1 == passStart) {
                    return modelTree;
                }
                passStart = size + 1;
            }
        }
    }

    public static boolean hasParent(BoneDefinition boneDefinition) {
        return boneDefinition.getParent() != null;
    }

    public static BoneNode findNode(ModelTree modelTree, String str) {
        // The name index is rebuilt on every call, so each lookup walks the whole tree. A missing
        // name gives null, and among duplicate names the last one indexed wins.
        HashMap newHashMap = Maps.newHashMap();
        for (BoneNode boneNode2 : modelTree.children.values()) {
            newHashMap.put(boneNode2.part.getName(), boneNode2);
            indexDescendants(newHashMap, boneNode2);
        }
        return (BoneNode) newHashMap.get(str);
    }

    public static void indexDescendants(HashMap<String, BoneNode> hashMap, BoneNode boneNode) {
        for (BoneNode boneNode2 : boneNode.children.values()) {
            hashMap.put(boneNode2.part.getName(), boneNode2);
            indexDescendants(hashMap, boneNode2);
        }
    }
}
