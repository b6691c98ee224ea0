package com.obretra.bradetix;

import java.util.Locale;

import net.minecraft.class_1309;
import net.minecraft.class_1657;

public class CarryOnHelper {
    static void register(VariableRegistry vr) {
        vr.defineVariable("carryon_type", CarryOnHelper::getCarryOnType);
        vr.defineVariable("carryon_is_princess", (LivingEntity) -> PrincessHelper.isPrincess(LivingEntity.getEntity()));
    }

    /**
     * Non-players and players of type NONE both yield an empty string.
     */
    private static String getCarryOnType(EntityHolder<class_1309> e) {
        if (e.getEntity() instanceof class_1657 player) {
            PrincessHelper.PrincessType princessType = PrincessHelper.getPrincessType(player);
            if (princessType == PrincessHelper.PrincessType.NONE) {
                return "";
            }
            // Locale.ENGLISH keeps the lower-cased name the same whatever the default locale is.
            return princessType.name().toLowerCase(Locale.ENGLISH);
        }
        return "";

    }

}
