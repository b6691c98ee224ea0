/*
 * Turns the block resolved from three expression arguments into its registry id string, and yields
 * null whenever the block or its id cannot be found.
 */
package com.obretra.bradetix;

import net.minecraft.class_1297;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class BlockIdResolver extends AbstractCalculator<class_1297> {
  /**
   * 方块ID解析器
   * 返回所解析方块的注册ID字符串，如 "minecraft:stone"
   */
  @Override
  protected Object compute(EntityContext<ModelContext<class_1297>> evaluator, Expression.Arguments context) {
    // Resolution is delegated to BlockStateResolver with the same evaluator and arguments; a null
    // there ends the call before any registry lookup.
    class_2680 blockState = BlockStateResolver.resolve(evaluator, context);
    if (blockState == null) {
      return null;
    }
    class_2960 id = class_7923.field_41175.method_10221(blockState.method_26204());
    if (id == null) {
      return null;
    }
    return id.toString();
  }

  /**
   * 参数有效性验证
   * 需要恰好3个参数
   */
  @Override
  public boolean acceptsArgument(int paramCount) {
    return paramCount == 3;
  }
}
