/*
 * Builds one tag constant for each category name, all in the yes_steve_model namespace. Every
 * constant is created once, when the class first loads, through the shared createTag helper. The
 * tags are only declared here; nothing in this class adds members to them.
 */
package com.obretra.bradetix;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7923;

public class BladeItemTags {

    /**
     * Static initialisers run in declaration order on first class load. Each field is final, so
     * all callers share the same tag key instance.
     */
    public static final class_6862<class_1792> AXES = createTag("axes");

    public static final class_6862<class_1792> HOES = createTag("hoes");

    public static final class_6862<class_1792> PICKAXES = createTag("pickaxes");

    public static final class_6862<class_1792> SHOVELS = createTag("shovels");

    public static final class_6862<class_1792> SWORDS = createTag("swords");

    public static final class_6862<class_1792> THROWABLE_POTION = createTag("throwable_potion");

    public static final class_6862<class_1792> BOWS = createTag("bows");

    public static final class_6862<class_1792> CROSSBOWS = createTag("crossbows");

    public static final class_6862<class_1792> FISHING_RODS = createTag("fishing_rods");

    public static final class_6862<class_1792> SHIELDS = createTag("shields");

    public static final class_6862<class_1792> TRIDENTS = createTag("tridents");

    public static final class_6862<class_1792> SLASHBLADE = createTag("slashblade");

    private static class_6862<class_1792> createTag(String name) {
        // Pairs the registry key of class_7923.field_41178 with an identifier whose namespace is
        // fixed and whose path is the given name. For example, createTag("bows") yields
        // yes_steve_model:bows.
        return class_6862.method_40092(class_7923.field_41178.method_30517(), new class_2960("yes_steve_model", name));
    }
}
