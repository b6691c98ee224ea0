package com.obretra.bradetix;

import com.github.tartaricacid.touhoulittlemaid.entity.item.EntityChair;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Touhou Little Maid's gohei (the Hakurei gohei item, and the chair and broom a player rides with
 * it): which entities and items are it, while that mod is loaded. A gohei entity gets the lazy
 * client model like any other entity.
 */
public final class GoheiChecker {
    private static final String MOD_ID = "touhou_little_maid";
    private static final class_2960 GOHEI = class_2960.method_60655(MOD_ID, "hakurei_gohei");
    private static final class_2960 BROOM = class_2960.method_60655(MOD_ID, "broom");
    private static final class_2960 CHAIR = class_2960.method_60655(MOD_ID, "chair");
    private static boolean loaded;
    private static boolean active;

    public static void init() {
        loaded = FabricLoader.getInstance().isModLoaded(MOD_ID);
    }

    public static boolean isActive() {
        return active;
    }

    public static void cancel() {
        active = false;
    }

    public static boolean isGohei(class_1297 entity) {
        return loaded && GOHEI.equals(class_7923.field_41177.method_10221(entity.method_5864()));
    }

    public static boolean isGohei(class_1792 item) {
        return loaded && GOHEI.equals(class_7923.field_41178.method_10221(item));
    }

    public static boolean isGoheiVehicle(class_1297 vehicle) {
        return loaded && vehicle != null && BROOM.equals(class_7923.field_41177.method_10221(vehicle.method_5864()));
    }

    public static boolean isGoheiCarrier(class_1297 vehicle) {
        return loaded && vehicle != null && CHAIR.equals(class_7923.field_41177.method_10221(vehicle.method_5864()));
    }

    /** The model id a maid chair is shown with; "" for any other entity (007 YsmMaidHooks.getChairModelId). */
    public static String getEntityKey(class_1297 entity) {
        return loaded && entity instanceof EntityChair chair ? chair.getModelId() : "";
    }

    /** Whether a (non-player) entity is fishing: a maid with its hook out. */
    public static boolean isHolding(class_1309 entity) {
        return loaded && entity instanceof EntityMaid maid && maid.fishing != null;
    }

    public static Animatable<EntityTrackers> createGohei(class_1297 entity) {
        return new LazyClientProvider(entity);
    }
}
