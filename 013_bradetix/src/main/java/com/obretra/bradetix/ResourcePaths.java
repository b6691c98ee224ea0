/*
 * Builds derived resource locations by appending a sub-path, dropping a fixed-length suffix, or
 * taking everything after the first slash, with one set of methods for each of two
 * ResourceLocation classes.
 */
package com.obretra.bradetix;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;

public final class ResourcePaths {
    /**
     * Keeps the func_110624_b value as namespace and appends "/" plus subPath to the func_110623_a
     * path, so mainPath turns a path "steve" into "steve/main".
     */
    public static ResourceLocation appendPath(ResourceLocation location, String subPath) {
        return new ResourceLocation(location.func_110624_b(), location.func_110623_a() + "/" + subPath);
    }

    public static ResourceLocation mainPath(ResourceLocation location) {
        return appendPath(location, "main");
    }

    public static ResourceLocation armPath(ResourceLocation location) {
        return appendPath(location, "arm");
    }

    /**
     * Removes exactly five trailing characters, e.g. path "abcdefgh" becomes "abc"; a path shorter
     * than five characters makes substring throw StringIndexOutOfBoundsException.
     */
    public static ResourceLocation stripLastFive(ResourceLocation location) {
        String path = location.func_110623_a().substring(0, location.func_110623_a().length() - 5);
        return new ResourceLocation(location.func_110624_b(), path);
    }

    @Nullable
    public static String subPath(ResourceLocation location) {
        String path = location.func_110623_a();
        // Limit 2 splits only at the first slash: "a/b/c" gives "b/c", "a/" gives an empty string,
        // and a path with no slash also gives an empty string.
        String[] parts = path.split("/", 2);
        return parts.length == 2 ? parts[1] : "";
    }

    // The Forge 1.19 form (006): the same paths in that version's names.
    public static net.minecraft.resources.ResourceLocation appendPath(net.minecraft.resources.ResourceLocation resourceLocation, String s) {
        String string = resourceLocation.m_135815_() + "/" + s;
        return new net.minecraft.resources.ResourceLocation(resourceLocation.m_135827_(), string);
    }

    public static net.minecraft.resources.ResourceLocation toMainPath(net.minecraft.resources.ResourceLocation resourceLocation) {
        return appendPath(resourceLocation, "main");
    }

    public static net.minecraft.resources.ResourceLocation toArmPath(net.minecraft.resources.ResourceLocation resourceLocation) {
        return appendPath(resourceLocation, "arm");
    }

    // Drops the last five characters of the path
    public static net.minecraft.resources.ResourceLocation toOriginalPath(net.minecraft.resources.ResourceLocation resourceLocation) {
        // Same trim as stripLastFive, with the same exception on paths shorter than five
        // characters.
        String string = resourceLocation.m_135815_().substring(0, resourceLocation.m_135815_().length() - 5);
        return new net.minecraft.resources.ResourceLocation(resourceLocation.m_135827_(), string);
    }

    @Nullable
    public static String getSubPath(net.minecraft.resources.ResourceLocation resourceLocation) {
        // Behaves like subPath: everything after the first slash, or an empty string when there is
        // none.
        String[] stringArray = resourceLocation.m_135815_().split("/", 2);
        return stringArray.length == 2 ? stringArray[1] : "";
    }
}
