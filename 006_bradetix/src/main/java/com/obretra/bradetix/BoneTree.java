/*
 * Holds a flat list of bones with name lookups: containsName and findNode check only the bones
 * listed in nodes, while findNodeRecursive walks each listed bone and all its descendants depth
 * first and returns the first bone whose name matches.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;

public class BoneTree {
    public List<GeoBone> nodes = new ObjectArrayList();
    public ModelDescription root;

    public BoneTree() {
    }

    public boolean containsName(String name) {
        return this.nodes.stream().anyMatch(node -> node.name.equals(name));
    }

    public Optional<GeoBone> findNode(String name) {
        for (GeoBone bone : this.nodes) {
            if (bone.name.equals(name)) {
                return Optional.of(bone);
            }
        }

        return Optional.empty();
    }

    /**
     * Top-level bones are tried in list order and the first subtree holding a match wins, so with
     * duplicate names the earliest bone in depth-first order is returned.
     */
    public Optional<GeoBone> findNodeRecursive(String name) {
        Iterator<GeoBone> iterator = this.nodes.iterator();

        while (iterator.hasNext()) {
            GeoBone bone = iterator.next();
            GeoBone found = this.searchChildren(name, bone);
            if (found != null) {
                return Optional.of(found);
            }
        }

        return Optional.empty();
    }

    /**
     * Returns parent if it matches, else recurses into each child in order, and gives null when
     * the whole subtree has no match.
     */
    private GeoBone searchChildren(String name, GeoBone parent) {
        if (parent.name.equals(name)) {
            return parent;
        } else {
            Iterator<GeoBone> iterator = parent.children.iterator();

            GeoBone bone;
            GeoBone found;
            do {
                if (!iterator.hasNext()) {
                    return null;
                }

                bone = iterator.next();
                if (bone.name.equals(name)) {
                    return bone;
                }

                found = this.searchChildren(name, bone);
            } while (found == null);

            return found;
        }
    }
}
