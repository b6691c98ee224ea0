/*
 * Joins every argument into one string, writes it through the entity's logger, and returns null.
 */
package com.obretra.bradetix;

public class LogAction extends AbstractEntityCondition<Object> {
  /**
   * 日志操作实现
   * 不返回值(void)，将参数组合后通过entity.log()输出
   */
  @Override
  protected Object evaluateTyped(EntityContext<EntityHolder<Object>> evaluator, Expression.Arguments context) {
    // Without a logger, none of the arguments are evaluated.
    if (!evaluator.getEntity().hasLogger()) {
      return null;
    }
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < context.size(); i++) {
      Object arg = context.getObject(evaluator, i);
      // Arguments are joined with no separator and null prints as the text null, so the arguments
      // "a", null, "b" log as anullb.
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
  public boolean acceptsArgument(int paramCount) {
    return paramCount > 0;
  }
}
