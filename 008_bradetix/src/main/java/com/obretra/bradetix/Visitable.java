package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

/**
 * Entry point for TypeVisitor. TargetWrapper, for one, passes itself to visitor.visit.
 */
public interface Visitable {
  /**
   * 接受类型访问者
   * @param visitor 类型访问者
   * @param <R> 返回类型
   * @return 访问结果
   */
  <R> R accept(@NotNull ExpressionVisitor<R> visitor);
}
