/*
 * Decides whether an animation event on a model part keeps running. A ModelContext part gets a
 * looping handler named after its info once that info is ready. Any other part gets a plain
 * handler named after its animation when it is active. Every remaining case returns STOP.
 */
package com.obretra.bradetix;

public class ActionStateHandler implements AnimationEventHandler<MaidYsmRenderData> {
    @Override
    public FlowControl handle(ModelPartEntry<MaidYsmRenderData> modelPartEntry, EvaluationScope<?> evaluationScope) {
        MaidYsmRenderData maidYsmRenderData = modelPartEntry.getPart();
        if (maidYsmRenderData instanceof ModelContext modelContext) {
            if (modelContext.getInfo().isReady()) {
                return AnimationEventHandler.addLoopHandler(modelPartEntry, modelContext.getInfo().getName());
            }
            return FlowControl.STOP;
        }
        if (maidYsmRenderData.isActive()) {
            if (maidYsmRenderData.needsReset()) {
                maidYsmRenderData.reset();
                // The layer is marked dirty only on the path where reset() actually ran, so an
                // active part that needs no reset leaves its layer untouched.
                modelPartEntry.getLayer().markDirty();
            }
            return AnimationEventHandler.addHandler(modelPartEntry, maidYsmRenderData.getAnimationName());
        }
        return FlowControl.STOP;
    }
}
