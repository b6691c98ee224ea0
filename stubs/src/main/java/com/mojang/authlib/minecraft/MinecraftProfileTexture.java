// Stand-in for the account library's profile texture: a skin or cape image's address, named by its hash.
package com.mojang.authlib.minecraft;

public class MinecraftProfileTexture {
    private final String url;

    public MinecraftProfileTexture(String url) {
        this.url = url;
    }

    /** The last part of the address. */
    public String getHash() {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    public enum Type {
        SKIN, CAPE
    }
}
