/*
 * Holds descriptive data for a model in two forms built by separate constructors. One form has a
 * name, texture, property list and description; the other has a set of texture names, an
 * authorisation flag and a ModelFormat. Each constructor leaves the other form's fields at null or
 * false. Only textures and need_auth are marked for Gson, while meta and label are marked as
 * excluded both ways. label is the only field with a setter.
 */
package com.obretra.bradetix;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Optional;
import java.util.Set;

public class ModelInfo {

    private final String name;
    private final String texture;

    private final StringList<String, String> properties;

    private final String description;

    public ModelInfo(String name, String texture, StringList<String, String> list, String description) {
        this.name = name;
        this.texture = texture;
        this.properties = list;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getTexture() {
        return texture;
    }

    public StringList<String, String> getProperties() {
        return properties;
    }

    public String getDescription() {
        return description;
    }

    // From the Forge 1.19 form (part 006): a model package's texture names, whether it needs
    // authorisation, where it came from and its file's label.

    @SerializedName("textures")
    @Expose
    private Set<String> textures;
    @SerializedName("need_auth")
    @Expose
    private boolean needAuth;

    @Expose(serialize = false, deserialize = false)
    private ModelFormat meta;

    @Expose(serialize = false, deserialize = false)
    private String label;

    public ModelInfo(Set<String> textures, boolean needAuth, ModelFormat meta) {
        this(null, null, null, null);
        this.textures = textures;
        this.needAuth = needAuth;
        this.meta = meta;
    }

    public ModelFormat getMeta() {
        return meta;
    }

    public Set<String> getTextures() {
        return textures;
    }

    /**
     * Returns the first element in the set's iteration order, or empty for an empty set; it
     * requires textures to be set, which the four-argument constructor does not do.
     */
    public Optional<String> getFirstTexture() {
        return textures.stream().findFirst();
    }

    public boolean isNeedAuth() {
        return needAuth;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
