package com.bradetix;

import com.obretra.bradetix.CarryOnUtil;
import com.obretra.bradetix.LoopControl;

import java.util.Locale;

/**
 * The Carry On layer: while the player carries a block, an entity or a player, "carryon:" and what
 * it carries; call only when Carry On is loaded.
 */
public class DefaultLayerSettings implements AnimationHandler<AbstractParrotRenderer> {
    @Override
    public LoopControl resolve(EntityRenderContext<AbstractParrotRenderer> context, EntityHolder<?> holder) {
        CarryOnUtil.CarryOnType carried = CarryOnUtil.getType(context.getEntity().getEntity());
        if (carried == CarryOnUtil.CarryOnType.NONE) {
            return LoopControl.STOP;
        }
        return AnimationHandler.forState(context, "carryon:" + carried.name().toLowerCase(Locale.ENGLISH));
    }
}
