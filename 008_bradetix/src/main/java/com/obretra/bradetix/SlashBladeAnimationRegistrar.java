package com.obretra.bradetix;

/**
 * Registers the "slashblade_animation" variable,
 * mapped to SlashBladeStateUtil.getBladeStateNameFromEntity.
 */
public class SlashBladeAnimationRegistrar {
    /**
     * Register SlashBlade animation mappings with the variable registry.
     *
     * @param mapper The variable registry
     */
    static void registerAnimations(VariableRegistry mapper) {
        // Package-private and static, so only code in this package can run this registration.
        mapper.register("slashblade_animation", SlashBladeStateUtil::getBladeStateNameFromEntity);
    }
}
