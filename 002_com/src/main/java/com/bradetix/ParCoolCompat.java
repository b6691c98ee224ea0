/*
 * Puts all ParCool interaction behind a flag that detectParCool sets. Before that call, or when
 * the mod is absent, the queries return false, null or an empty factory, and sync registration
 * falls back to a stub variable.
 */
package com.bradetix;

import com.obretra.bradetix.ParCoolApi;

import java.util.Optional;
import java.util.function.BiFunction;

import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.loading.LoadingModList;

import org.jetbrains.annotations.Nullable;

public class ParCoolCompat {
    private static final String MOD_ID = "parcool";
    /**
     * Defaults to false, so detectParCool must run before the other methods can report ParCool as
     * present.
     */
    private static boolean loaded;

    /**
     * ParCoolの存在をチェック
     */
    public static void detectParCool() {
        loaded = LoadingModList.get().getModFileById(MOD_ID) != null;
    }

    public static boolean isLoaded() {
        return loaded;
    }

    /** ParCool導入時のみレイヤー生成関数を返す */
    public static Optional<BiFunction<String, AbstractParrotRenderer, AnimationLayer<AbstractParrotRenderer>>> getFactory() {
        if (loaded) {
            // Each call of the returned function builds a new StaminaLayer with its own
            // PlayerModelResolver and a fixed value of 0.1.
            return Optional.of(
                    (layerKey, abstractParrotRenderer) -> new StaminaLayer<>(abstractParrotRenderer, layerKey, 0.1f, new PlayerModelResolver())
            );
        }
        return Optional.empty();
    }

    public static boolean isParkouring(Player player) {
        if (isLoaded()) {
            return ParCoolApi.isActive(player);
        }
        return false;
    }

    @Nullable
    public static String getParkourState(Player player) {
        if (isLoaded()) {
            return ParCoolApi.getState(player);
        }
        return null;
    }

    /**
     * ParCoolの状態同期Stateを登録する。
     * 未導入時はフォールバックを登録する。
     */
    public static void registerSyncState(AnimationVariables animVars) {
        if (isLoaded()) {
            ParCoolStateProvider.register(animVars);
        } else {
            // フォールバック: 常に空文字列
            registerFallbackState(animVars);
        }
    }

    private static void registerFallbackState(AnimationVariables animVars) {
        // Defines parcool_state as an empty string for every context.
        animVars.define("parcool_state",
                ctx -> ""
        );
    }
}
