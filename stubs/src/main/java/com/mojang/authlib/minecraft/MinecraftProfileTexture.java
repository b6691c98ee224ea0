// Stand-in for authlib's profile texture: a skin (or cape) a profile has, by its URL, named by its hash.
package com.mojang.authlib.minecraft;

public class MinecraftProfileTexture {
    private final String url;

    public MinecraftProfileTexture(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** The file name at the end of the URL. */
    public String getHash() {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    public enum Type {
        SKIN,
        CAPE
    }
}
