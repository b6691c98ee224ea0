/*
 * Adapts a compiled expression to the expression-node type: evaluating the node passes the holder
 * straight to the compiled expression's eval and returns its result.
 */
package com.obretra.bradetix;

public class CompiledExpressionNode<TTarget> extends ExpressionBase<TTarget> {
   private final CompiledExpression<?, EntityHolder<TTarget>> expression;

   public CompiledExpressionNode(CompiledExpression<?, EntityHolder<TTarget>> expression) {
      this.expression = expression;
   }

   @Override
   public final Object evaluate(EntityHolder<TTarget> holder) {
      return this.expression.eval(holder);
   }
}
