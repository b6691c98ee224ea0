package com.obretra.bradetix;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

/**
 * The common item tags a held item counts as a kind of weapon by, beside its item class.
 */
public final class WeaponTags {
    public static final class_6862<class_1792> SWORD = tag("swords");
    public static final class_6862<class_1792> AXE = tag("axes");
    public static final class_6862<class_1792> PICKAXE = tag("pickaxes");
    public static final class_6862<class_1792> SHOVEL = tag("shovels");
    public static final class_6862<class_1792> HOE = tag("hoes");
    public static final class_6862<class_1792> SHIELD = tag("shields");
    public static final class_6862<class_1792> CROSSBOW = tag("crossbows");
    public static final class_6862<class_1792> BOW = tag("bows");
    public static final class_6862<class_1792> FISHING_ROD = tag("fishing_rods");
    public static final class_6862<class_1792> SPEAR = tag("spears");
    public static final class_6862<class_1792> THROWABLE_POTION = tag("throwable_potions");

    private static class_6862<class_1792> tag(String path) {
        return class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("c", path));
    }

    private WeaponTags() {
    }
}
