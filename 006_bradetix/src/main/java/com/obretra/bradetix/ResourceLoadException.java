/*
 * An unchecked exception whose message is the resource location, then ": ", then the given text;
 * the second constructor also keeps a cause.
 */
package com.obretra.bradetix;

import net.minecraft.resources.ResourceLocation;

public class ResourceLoadException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ResourceLoadException(ResourceLocation location, String message) {
        super(location + ": " + message);
    }

    public ResourceLoadException(ResourceLocation location, String message, Throwable cause) {
        super(location + ": " + message, cause);
    }
}
