/*
 * Holds a named resource with a path, a kind, an ordered list of elements and a string metadata
 * map, all set at construction and exposed through getters with no setters.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;
import it.unimi.dsi.fastutil.objects.ReferenceLists;

import java.util.List;

public class ResourceEntry {

    private final String name;
    private final String path;
    private final ResourceKind kind;
    private final List<ResourceElement> elements;
    /**
     * Stored as passed, with no read-only wrapper, unlike elements.
     */
    private final StringMap<String, String> metadata;

    public ResourceEntry(String name, String path, ResourceKind kind, ResourceElement[] elements, StringMap<String, String> metadata) {
        this.name = name;
        this.path = path;
        this.kind = kind;
        // Wraps the caller's array without copying it, inside a read-only view: callers can't
        // modify the list, but later writes to the original array show through it.
        this.elements = ReferenceLists.unmodifiable(ReferenceArrayList.wrap(elements));
        this.metadata = metadata;
    }

    public String getName() {
        return this.name;
    }

    public String getPath() {
        return this.path;
    }

    public ResourceKind getKind() {
        return this.kind;
    }

    public List<ResourceElement> getElements() {
        return this.elements;
    }

    public StringMap<String, String> getMetadata() {
        return this.metadata;
    }
}
