/*
 * Gives the "parcool" integration fixed answers. Each query reports disabled, no factory, not
 * active or a null state name, and init does nothing. register adds one string variable,
 * "parcool_state", which yields "" for every player.
 */
package com.obretra.bradetix;

import java.util.Optional;
import java.util.function.BiFunction;

import net.minecraft.class_1657;

import org.jetbrains.annotations.Nullable;

public class ParcoolCompat {
    private static final String MOD_ID = "parcool";
    /**
     * Nothing in this class sets this to true, so isEnabled returns false.
     */
    private static boolean enabled = false;

    public static void init() {
        return;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static Optional<BiFunction<String, PartContext, PartModifier<PartContext>>> getFactory() {
        return Optional.empty();
    }

    public static boolean isParkourActive(class_1657 player) {
        return false;
    }

    @Nullable
    public static String getStateName(class_1657 player) {
        return null;
    }

    public static void register(VariableRegistry registry) {
        ParcoolCompat.registerState(registry);
    }

    private static void registerState(VariableRegistry registry) {
        registry.registerString("parcool_state", player -> "");
    }

}
