/*
 * Smooths a value per entity. Argument 0 picks a state id, argument 1 gives the target and an
 * optional argument 2 gives the factor, defaulting to 1. States live in the entity's state store
 * under its state key, so repeated calls with the same id carry over between evaluations.
 */
package com.bradetix;

import net.minecraft.world.entity.Entity;

/**
 * Returns a value smoothed over time, with one state kept per entity for each id.
 */
public class SmoothValueFunction extends EntityFunction {
    @Override
    protected Object evaluateEntity(ExecutionContext<EntityContext<Entity>> context,
            FunctionCall.MolangArguments arguments) {
        int id = arguments.getId(context, 0);
        if (id == VariableIds.NONE) {
            return 0;
        }
        float target = arguments.getFloat(context, 1);
        int count = arguments.size();
        float factor = 1.0F;
        if (count >= 3) {
            factor = arguments.getFloat(context, 2);
        }
        ValueStateMap states = context.getEntity().getStateStore()
                .getStates(context.getEntity().getStateKey());
        ValueState state = states.get(id);
        // The first call for an id stores a new state and returns the target unchanged; later
        // calls update that state and return its value.
        if (state == null) {
            states.put(id, new SmoothedValue(target, factor));
            return target;
        }
        state.update(target, factor, 0.0F, 0.0F);
        return state.getValue();
    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count >= 2;
    }
}
