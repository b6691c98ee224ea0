/*
 * Describes a model for JSON through Gson: the textures set and the need-auth flag map to the keys
 * "textures" and "need_auth". When Gson is built to honor @Expose, meta and label are left out of
 * both directions, and label is filled in afterwards through its setter.
 */
package com.obretra.bradetix;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Optional;
import java.util.Set;

public class ModelInfo {

    @SerializedName("textures")
    @Expose
    private final Set<String> textures;
    @SerializedName("need_auth")
    @Expose
    private final boolean needAuth;

    @Expose(serialize = false, deserialize = false)
    private final ModelFormat meta;

    @Expose(serialize = false, deserialize = false)
    private String label;

    public ModelInfo(Set<String> textures, boolean needAuth, ModelFormat meta) {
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
     * Which element comes first depends on the Set implementation's order, and an empty set gives
     * Optional.empty().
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
