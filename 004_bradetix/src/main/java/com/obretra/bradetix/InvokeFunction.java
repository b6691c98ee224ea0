package com.obretra.bradetix;

public class InvokeFunction extends AbstractCalculator<Object> {
    @Override // com.obretra.bradetix.AbstractCalculator
    protected Object execute(MolangEvaluator<ModelContext<Object>> controller, MolangFunction.Arguments params) {
        AnimationHandler handler = controller.getEntity().getRenderer().getHandler();
        if (handler == null) {
            return null;
        }
        handler.reset();
        return null;
    }

    @Override // com.obretra.bradetix.MolangFunction, com.obretra.bradetix.EvaluationFunction
    public boolean isFirstArgument(int index) {
        return index == 0;
    }
}
