/*
 * Applies the child node of the context entity's node as a side effect and always yields null. It
 * takes no arguments.
 */
package com.bradetix;

public class ChildNodeFunction extends EntityFunctionBase<Object>{
    @Override
    protected Object evaluateEntity(MolangContext2<ConditionContext<Object>> ctx, MolangFunction.MolangArguments args) {
        ChildNode node = ctx.getEntity().getNode().getChildNode();
        // With no child node there is nothing to apply.
        if(node == null) return null;
        node.apply();
        return null;
    }

    @Override
    public boolean acceptsArgCount(int count) {
        return count==0;
    }
}
