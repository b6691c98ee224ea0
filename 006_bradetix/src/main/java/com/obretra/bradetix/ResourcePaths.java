/*
 * Static helpers that build related ResourceLocations by editing the m_135815_ string while
 * keeping the m_135827_ value.
 */
package com.obretra.bradetix;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public final class ResourcePaths {
    public static ResourceLocation appendPath(ResourceLocation resourceLocation, String s) {
        // Joins with a slash, so "a/b" plus "main" gives "a/b/main".
        String string = resourceLocation.m_135815_() + "/" + s;
        return new ResourceLocation(resourceLocation.m_135827_(), string);
    }

    public static ResourceLocation toMainPath(ResourceLocation resourceLocation) {
        return appendPath(resourceLocation, "main");
    }

    public static ResourceLocation toArmPath(ResourceLocation resourceLocation) {
        return appendPath(resourceLocation, "arm");
    }

    // Drops the last five characters of the path
    public static ResourceLocation toOriginalPath(ResourceLocation resourceLocation) {
        // Reverses toMainPath, since "/main" is five characters long. Strings shorter than five
        // characters throw StringIndexOutOfBoundsException.
        String string = resourceLocation.m_135815_().substring(0, resourceLocation.m_135815_().length() - 5);
        return new ResourceLocation(resourceLocation.m_135827_(), string);
    }

    @Nullable
    public static String getSubPath(ResourceLocation resourceLocation) {
        // A limit of 2 splits only at the first slash, so "a/b/c" yields "b/c", and a string with
        // no slash yields "".
        String[] stringArray = resourceLocation.m_135815_().split("/", 2);
        return stringArray.length == 2 ? stringArray[1] : "";
    }
}
