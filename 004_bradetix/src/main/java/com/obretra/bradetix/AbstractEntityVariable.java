package com.obretra.bradetix;

import net.minecraft.class_1297;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractEntityVariable extends EntityTargetFilter {
    @Override
    public boolean acceptsArgument(int count) {
        return count == 1;
    }

    /**
     * Argument 0 is a key hash. An invalid hash or an unknown attribute yields null, so
     * evaluateAttribute only ever receives a non-null attribute.
     */
    @Override
    protected Object evaluateEntityVariable(MolangEvaluator<ModelContext<class_1297>> evaluator,
                                            MolangFunction.Arguments arguments) {
        int id = arguments.getInt(evaluator, 0);
        if (id == KeyHasher.INVALID_HASH) {
            return null;
        }
        ModelAttributes attributes = evaluator.getEntity().getAnimator().getAttribute(id);
        if (attributes == null) {
            return null;
        }
        return evaluateAttribute(attributes);
    }

    protected abstract AttributeValue evaluateAttribute(@NotNull ModelAttributes attributes);
}
