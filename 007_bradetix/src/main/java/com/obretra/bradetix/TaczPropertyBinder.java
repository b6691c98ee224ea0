package com.obretra.bradetix;

import com.tacz.guns.api.entity.GunOperator;
import com.tacz.guns.api.item.GunItem;

import java.util.Locale;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

/**
 * Binds the tac_* properties to TaCZ's state of the entity and the gun in its main hand; called
 * only behind TaczCompat's loaded flag. Without a gun they keep TaczCompat's defaults (false, "").
 */
public class TaczPropertyBinder {

    public static void bind(AnimationRegistry props) {
        props.register("tac_hold_gun", (EntityHolder<Entity> ctx) -> getGun(ctx) != null);
        props.register("tac_gun_type", (EntityHolder<Entity> ctx) -> getGun(ctx) == null ? "" : getGun(ctx).getType());
        props.register("tac_gun_id", (EntityHolder<Entity> ctx) -> getGun(ctx) == null ? "" : getGun(ctx).getGunId().toString());
        props.register("tac_is_fire", (EntityHolder<Entity> ctx) -> isDoing(ctx, GunOperator.Action.FIRE));
        props.register("tac_is_aim", (EntityHolder<Entity> ctx) -> isDoing(ctx, GunOperator.Action.AIM));
        props.register("tac_is_reload", (EntityHolder<Entity> ctx) -> isDoing(ctx, GunOperator.Action.RELOAD));
        props.register("tac_is_melee", (EntityHolder<Entity> ctx) -> isDoing(ctx, GunOperator.Action.MELEE));
        props.register("tac_is_draw", (EntityHolder<Entity> ctx) -> isDoing(ctx, GunOperator.Action.DRAW));
        props.register("tac_fire_mode", (EntityHolder<Entity> ctx) -> getGun(ctx) == null ? "" : getGun(ctx).getFireMode().toLowerCase(Locale.ENGLISH));
    }

    @Nullable
    private static GunItem getGun(EntityHolder<Entity> ctx) {
        if (ctx.getEntity() instanceof LivingEntity entity && entity.getMainHandItem().getItem() instanceof GunItem gun) {
            return gun;
        }
        return null;
    }

    /**
     * Only an entity holding a gun fires, aims, reloads, attacks with or draws it.
     */
    private static boolean isDoing(EntityHolder<Entity> ctx, GunOperator.Action action) {
        return getGun(ctx) != null && GunOperator.of((LivingEntity) ctx.getEntity()).is(action);
    }
}
