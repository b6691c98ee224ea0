/*
 * Gates each call into MaidModelHelper2 and the use-block handler behind a check that the
 * touhou_little_maid mod is loaded. Without that mod each method does nothing, and isMaid returns
 * false.
 */
package com.obretra.bradetix;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1676;

public class MaidCompat {
    private static final String MAID_MOD_ID = "touhou_little_maid";

    public static boolean isMaidLoaded() {
        // Asks the loader on every call rather than caching the answer.
        return FabricLoader.getInstance().isModLoaded(MAID_MOD_ID);
    }

    public static void registerEvents() {
        // The handler is registered only when the mod is present, and calling this twice registers
        // two handlers.
        if (isMaidLoaded()) {
            // 注册UseBlockEvent事件
            UseBlockCallback.EVENT.register(new MaidUseBlockHandler());
        }
    }

    public static boolean isMaid(class_1297 entity) {
        if (isMaidLoaded()) {
            return MaidModelHelper2.isMaid(entity);
        }
        return false;
    }

    public static void onProjectileHit(class_1676 projectileEntity, class_1297 hitEntity) {
        if (isMaidLoaded()) {
            MaidModelHelper2.applyProjectileModel(projectileEntity, hitEntity);
        }
    }

    public static void syncEntityInt(class_1297 entity, String param, int serverEntityId) {
        if (isMaidLoaded()) {
            MaidModelHelper2.playRoulette(entity, param, serverEntityId);
        }
    }

    public static void syncEntityData(class_1297 entity, ModelSyncData syncData) {
        if (isMaidLoaded()) {
            MaidModelHelper2.syncEntityData(entity, syncData);
        }
    }

    @Environment(EnvType.CLIENT)
    public static void syncEntityString(class_1297 entity, String data) {
        if (isMaidLoaded()) {
            MaidModelHelper2.runMolang(entity, data);
        }
    }

}
