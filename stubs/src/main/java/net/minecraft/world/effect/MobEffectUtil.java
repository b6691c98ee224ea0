// Stand-in for Minecraft's effect helpers: haste (or conduit power) speeds digging and swinging.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public final class MobEffectUtil {
    private MobEffectUtil() {}

    public static boolean hasDigSpeed(LivingEntity entity) {
        return entity.hasEffect(MobEffects.DIG_SPEED) || entity.hasEffect(MobEffects.CONDUIT_POWER);
    }

    public static int getDigSpeedAmplification(LivingEntity entity) {
        int haste = entity.hasEffect(MobEffects.DIG_SPEED) ? entity.getEffect(MobEffects.DIG_SPEED).getAmplifier() : 0;
        int conduit = entity.hasEffect(MobEffects.CONDUIT_POWER) ? entity.getEffect(MobEffects.CONDUIT_POWER).getAmplifier() : 0;
        return Math.max(haste, conduit);
    }

    // SRG names (Forge): hasDigSpeed, getDigSpeedAmplification
    public static boolean m_19584_(LivingEntity entity) {
        return hasDigSpeed(entity);
    }

    public static int m_19586_(LivingEntity entity) {
        return getDigSpeedAmplification(entity);
    }
}
