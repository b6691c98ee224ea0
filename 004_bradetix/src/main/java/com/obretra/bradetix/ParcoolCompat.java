/*
 * Holds parcool integration hooks for the animation system. registerProperties adds a
 * parcool_state property to the registry, and the loaded flag starts false.
 */
package com.obretra.bradetix;

import net.minecraft.class_1657;

import org.jetbrains.annotations.Nullable;

public class ParcoolCompat {

    private static final String PARCOOL_ID = "parcool";
    /**
     * Read by isLoaded; it is false from class load.
     */
    private static boolean loaded = false;

    public static void init() {
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static void setLoaded(AbstractPlayerAnimator abstractPlayerAnimator) {
    }

    public static boolean isParkouring(class_1657 player) {
        return false;
    }

    /**
     * Callers must handle a null state.
     */
    @Nullable
    public static String getPlayerState(class_1657 player) {
        return null;
    }

    public static void registerProperties(FabricAnimationRegistry registry) {
        addStateProperty(registry);
    }

    private static void addStateProperty(FabricAnimationRegistry registry) {
        // The property evaluates to an empty string for every context.
        registry.addProperty("parcool_state", expressionContext -> {
            return "";
        });
    }
}
