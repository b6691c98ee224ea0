/*
 * Evaluates the first argument as an index and hands it, with the call context, to the entity's
 * render settings; every path returns null.
 */
package com.obretra.bradetix;

public class IndexedInvokeAction extends FunctionBase<Object> {
  /**
   * 索引调用动作实现
   * 不返回值(void)，以第一个参数求得的索引交由渲染设置处理
   */
  @Override
  protected Object execute(MolangEvaluator<AnimationStateHolder<Object>> evaluator, FunctionCall.EvalContext context) {
    // An inactive entity skips everything, so no argument is evaluated.
    if (!evaluator.getEntity().isActive()) {
      return null;
    }
    RenderSettings renderSettings = evaluator.getEntity().getRenderSettings();
    if (renderSettings != null) {
      int index = context.evaluateIntArg(evaluator, 0);
      // IdMapper.INVALID marks an index that must not reach apply.
      if (index != IdMapper.INVALID) {
        renderSettings.apply(evaluator, index, context, 1);
      }
      return null;
    }
    return null;
  }
}
