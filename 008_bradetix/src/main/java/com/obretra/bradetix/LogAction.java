package com.obretra.bradetix;

public class LogAction extends FunctionBase<Object> {
  /**
   * 日志操作实现
   * 不返回值(void)，将参数组合后通过entity.log()输出
   */
  @Override
  protected Object execute(MolangEvaluator<AnimationStateHolder<Object>> evaluator, FunctionCall.EvalContext context) {
    // Arguments are not even evaluated when the entity is not loggable.
    if (!evaluator.getEntity().isLoggable()) {
      return null;
    }
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < context.getArgCount(); i++) {
      Object arg = context.evaluateArg(evaluator, i);
      // Null prints as "null", and parts are joined with no separator, e.g. "x", "y" gives "xy".
      builder.append(arg == null ? "null" : arg);
    }
    evaluator.getEntity().log(builder.toString());
    return null;
  }

  /**
   * 参数有效性验证
   * 至少需要1个参数才能执行
   */
  @Override
  public boolean accepts(int paramCount) {
    return paramCount > 0;
  }
}
