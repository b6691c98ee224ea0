/*
 * Calculator that resets the renderer's AnimationHandler when one exists and always returns null;
 * it accepts an argument only at index 0.
 */
package com.obretra.bradetix;

public class InvokeFunction extends AbstractCalculator<Object> {
    @Override
    protected Object compute(EntityContext<ModelContext<Object>> controller, Arguments params) {
        AnimationHandler handler = controller.getEntity().getRenderer().getHandler();
        if (handler == null) {
            return null;
        }
        handler.reset();
        return null;
    }

    @Override
    public boolean acceptsArgument(int index) {
        return index == 0;
    }
}
