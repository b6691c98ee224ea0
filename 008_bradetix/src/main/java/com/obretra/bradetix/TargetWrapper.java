/*
 * Wraps a non-null ActionListener so it can take part in visitor dispatch; its string form,
 * equality and hash all come from the wrapped target.
 */
package com.obretra.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class TargetWrapper implements Visitable {
  /**
   * 目标节点
   */
  private final ActionListener target;

  /**
   * 构造函数
   * @param target 目标节点
   */
  public TargetWrapper(ActionListener target) {
    // A null target throws NullPointerException with the message target here, so later methods can
    // dereference it without checks.
    Objects.requireNonNull(target, "target");
    this.target = target;
  }

  /**
   * 获取目标节点
   * @return 目标节点
   */
  public ActionListener getTarget() {
    return this.target;
  }

  /**
   * 接受访问者
   * @param visitor 类型访问者
   * @param <R> 返回类型
   * @return 访问结果
   */
  @Override
  public <R> R accept(@NotNull TypeVisitor<R> visitor) {
    // Passing this lets the visitor select its TargetWrapper overload.
    return visitor.visit(this);
  }

  @Override
  public String toString() {
    return this.target.toString();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Requires an exact class match, so a subclass instance is never equal, even with the same
    // target.
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    TargetWrapper targetWrapper = (TargetWrapper) obj;
    return this.target.equals(targetWrapper.target);
  }

  @Override
  public int hashCode() {
    return this.target.hashCode();
  }
}
