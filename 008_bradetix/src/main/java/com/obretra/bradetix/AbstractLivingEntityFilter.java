package com.obretra.bradetix;

import net.minecraft.class_1309;

public abstract class AbstractLivingEntityFilter extends AnimationParserBase<class_1309> {
    @Override // com.obretra.bradetix.AnimationParserBase
    protected boolean accepts(EntityHolder<?> holder) {
        return holder.getEntity() instanceof class_1309;
    }
}
