package com.obretra.bradetix;

import net.minecraft.class_1676;

public abstract class ProjectileConditionBase extends AnimationParserBase<class_1676> {
    @Override
    protected boolean matches(AnimationStateHolder<?> context) {
        return context.getEntity() instanceof class_1676;
    }
}
