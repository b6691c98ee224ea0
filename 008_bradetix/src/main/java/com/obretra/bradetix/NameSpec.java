/*
 * Mutable holder for a key, a path and an alternate name, each starting as an empty string.
 */
package com.obretra.bradetix;

import org.apache.commons.lang3.StringUtils;

public class NameSpec {

    private String key = "";
    private String path = "";
    private String altName = "";

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * isNoneBlank treats a whitespace-only key as absent, so matchesKey is false for every
     * argument while no key is set.
     */
    public boolean hasKey() {
        return StringUtils.isNoneBlank(this.key);
    }

    public boolean matchesKey(String key) {
        return hasKey() && key.equals(this.key);
    }

    public String getPath() {
        return this.path;
    }

    public String getAltName() {
        return this.altName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setAltName(String altName) {
        this.altName = altName;
    }
}
