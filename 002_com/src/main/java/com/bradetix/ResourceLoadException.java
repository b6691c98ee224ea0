/*
 * Unchecked exception whose message is the resource identifier, a colon and a space, then the
 * given text; one constructor also keeps a cause.
 */
package com.bradetix;

import net.minecraft.resources.Identifier;

public class ResourceLoadException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ResourceLoadException (Identifier loc, String message) {
        super(loc + ": " + message);
    }

    public ResourceLoadException(Identifier loc, String message, Throwable cause) {
        super(loc + ": " + message, cause);
    }

}
