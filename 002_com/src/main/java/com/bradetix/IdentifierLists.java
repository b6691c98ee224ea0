package com.bradetix;

import com.obretra.bradetix.ModelPaths;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.resources.Identifier;

/**
 * Identifiers made from a model's names: the resource names it applies to, and where its preview
 * texture is registered.
 */
public final class IdentifierLists {
    private static final String DEFAULT_TEXTURE = "default";

    private IdentifierLists() {
    }

    /** The names as identifiers ("minecraft:zombie"; a bare name is in the game's namespace); bad names are skipped. */
    public static Set<Identifier> parse(String[] names) {
        Set<Identifier> ids = new LinkedHashSet<>();
        for (String name : names) {
            try {
                ids.add(Identifier.parse(name));
            } catch (IllegalArgumentException e) {
                BradeTix.LOGGER.warn("Bad resource name {}", name);
            }
        }
        return ids;
    }

    public static Identifier toIdentifier(String modelName) {
        return Identifier.fromNamespaceAndPath(BradeTix.MOD_ID, "models/" + ModelPaths.normalize(modelName));
    }

    /** The texture of a model whose info names none. */
    public static String defaultTextureName(String modelName) {
        return DEFAULT_TEXTURE;
    }
}
