package com.obretra.bradetix;

import net.minecraft.class_1321;

public abstract class AbstractTypedEntityFilter extends AnimationParserBase<class_1321> {
    @Override // com.obretra.bradetix.AnimationParserBase
    protected boolean accepts(EntityHolder<?> holder) {
        return holder.getEntity() instanceof class_1321;
    }
}
