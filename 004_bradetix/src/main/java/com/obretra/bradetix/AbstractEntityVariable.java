/*
 * Evaluates a variable that takes exactly one integer argument, fetches the attributes registered
 * under that id on the entity's animator, and passes them to a subclass to derive a vector; an id
 * equal to BoneIdMapper.NONE or one with no attributes yields null instead.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractEntityVariable extends EntityTargetFilter {
    @Override
    public boolean acceptsArgument(int count) {
        return count == 1;
    }

    @Override
    protected Object compute(EntityContext<ModelContext<class_1297>> evaluator, Arguments arguments) {
        int id = arguments.getInteger(evaluator, 0);
        if (id == BoneIdMapper.NONE) {
            return null;
        }
        ModelAttributes attributes = evaluator.getEntity().getAnimator().getAttributes(id);
        if (attributes == null) {
            return null;
        }
        return evaluateAttribute(attributes);
    }

    protected abstract AbstractVector3 evaluateAttribute(@NotNull ModelAttributes attributes);
}
