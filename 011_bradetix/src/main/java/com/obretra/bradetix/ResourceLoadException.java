/*
 * Unchecked exception for resource loading failures. Its message is the resource location, a colon
 * and space, then the given text, with an optional cause.
 */
package com.obretra.bradetix;

import net.minecraft.resources.ResourceLocation;

public class ResourceLoadException extends RuntimeException {
    private static final long serialVersionUID = 1;

    public ResourceLoadException(ResourceLocation resourceLocation, String str) {
        super(resourceLocation + ": " + str);
    }

    public ResourceLoadException(ResourceLocation resourceLocation, String str, Throwable th) {
        super(resourceLocation + ": " + str, th);
    }
}
