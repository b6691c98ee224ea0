/*
 * Expression function that creates or resets a per-entity SecondOrderDynamics entry, keyed by an
 * integer id in the animator's state map. It returns the entry's starting or current position.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;

public class ExpressionStoreFunction extends EntityTargetFilter {
    public ExpressionStoreFunction() {
    }

    @Override
    protected Object compute(EntityContext<ModelContext<class_1297>> provider, Arguments arguments) {
        int storeId = arguments.getInteger(provider, 0);
        // A storeId equal to BoneIdMapper.NONE yields 0 and leaves the animation state untouched.
        if (storeId == BoneIdMapper.NONE) {
            return 0;
        }
        float initialValue = arguments.getFloat(provider, 1);
        int argCount = arguments.size();
        float value = 1.0F;
        float frequency = 1.0F;
        float damping = 1.0F;

        // Arguments three to five are optional and read in order, so a call such as (7, 0.5) keeps
        // value, frequency and damping at 1.0.
        if (argCount >= 3) {
            value = arguments.getFloat(provider, 2);
        }
        if (argCount >= 4) {
            frequency = arguments.getFloat(provider, 3);
        }
        if (argCount >= 5) {
            damping = arguments.getFloat(provider, 4);
        }

        TimedEffectMap entityAnimStateMachine = provider.getEntity().getAnimator().getAnimationState();
        ScaleEntry secondOrderDynamics = entityAnimStateMachine.get(storeId);

        // On first use the new entry reports initialValue itself. Later calls reset the stored
        // entry with the new parameters and return the position the entry reports after that
        // reset.
        if (secondOrderDynamics == null) {
            entityAnimStateMachine.put(storeId, new SecondOrderDynamics(initialValue, value, frequency, damping));
            return initialValue;
        } else {
            secondOrderDynamics.reset(initialValue, value, frequency, damping);
            return secondOrderDynamics.getPosition();
        }
    }

    /**
     * At least the id and the initial value are required.
     */
    @Override
    public boolean acceptsArgument(int argumentCount) {
        return argumentCount >= 2;
    }
}
