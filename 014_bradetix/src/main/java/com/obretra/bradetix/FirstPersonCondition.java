/*
 * Condition that holds in first-person camera view only when first-person support is enabled in
 * ClientConfig and the context state is not disabled; in that case the result comes from the
 * first-person flag.
 */
package com.obretra.bradetix;

import net.minecraft.client.CameraType;
import net.minecraft.world.entity.player.Player;

public class FirstPersonCondition implements Condition {

    public Boolean check(ConditionContext<Player> context) {
        // getCameraType returns an int, so it is compared with the enum's ordinal.
        if (!context.getState().isDisabled() && ClientConfig.isFirstPersonEnabled() && CameraHelper.getCameraType(context) == CameraType.FIRST_PERSON.ordinal()) {
            return ClientConfig.getFirstPersonFlag();
        } else {
            return false;
        }
    }

    @Override
    public Object eval(Object object) {
        // The cast is unchecked, so an argument that is not a ConditionContext throws
        // ClassCastException.
        return check((ConditionContext<Player>) object);
    }
}
