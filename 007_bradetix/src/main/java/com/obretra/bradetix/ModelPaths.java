package com.obretra.bradetix;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;

/**
 * Resource paths of the synced models, made from their names.
 */
public final class ModelPaths {
    private ModelPaths() {
    }

    /**
     * A model's name as a resource path: lower case, with every character a path may not hold
     * replaced by '_'.
     */
    public static String normalize(String name) {
        StringBuilder path = new StringBuilder(name.length());
        for (char c : name.toLowerCase(Locale.ROOT).toCharArray()) {
            path.append(c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '-' || c == '.' || c == '/' ? c : '_');
        }
        return path.toString();
    }

    /**
     * Where a model's index texture is registered.
     */
    public static ResourceLocation toLocation(String name) {
        return ResourceLocation.fromNamespaceAndPath(BradeTix.MOD_ID, "models/" + normalize(name));
    }

    /**
     * A pack's icon: its index texture.
     */
    public static ResourceLocation getIconLocation(String id) {
        return toLocation(id);
    }
}
