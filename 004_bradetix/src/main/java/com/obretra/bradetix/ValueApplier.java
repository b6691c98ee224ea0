/*
 * Molang function that takes exactly one argument and stores it as the swing amount on the
 * renderer's AnimationHandler. It always returns null.
 */
package com.obretra.bradetix;

public class ValueApplier extends AbstractCalculator<Object> {
    @Override
    protected Object apply(MolangEvaluator<ModelContext<Object>> helper, MolangFunction.Arguments arguments) {
        AnimationHandler animationHandler = helper.getEntity().getRenderer().getAnimationHandler();
        if (animationHandler == null)
            return null;
        float amount = arguments.getFloat(helper, 0);
        // A negative value such as -0.5 leaves the current swing amount unchanged.
        if (amount < 0.0F)
            return null;
        animationHandler.setSwingAmount(amount);
        return null;
    }

    @Override
    public boolean accepts(int argumentCount) {
        return (argumentCount == 1);
    }
}
