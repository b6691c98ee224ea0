/*
 * A Molang function that, when the context holds an entity with an event dispatcher, reads an
 * event id from argument 0 and hands the remaining arguments, from index 1, to it.
 */
package com.bradetix;

public class EntityEventHandler extends EntityFunctionBase<Object> {
    @Override protected Object evaluateEntity(MolangContext2<ConditionContext<Object>> ctx, MolangFunction.MolangArguments arguments) {
        if (ctx.getEntity().hasEntity()) {
            EntityEventDispatcher handler = ctx.getEntity().handler();
            if (handler != null) {
                int eventName = arguments.getInt(ctx, 0);
                // The empty id is skipped, so nothing is dispatched.
                if (eventName != StringIdRegistry.EMPTY_ID) {
                    handler.apply(ctx, eventName, arguments, 1);
                }
            }
        }
        return null;
    }
}
