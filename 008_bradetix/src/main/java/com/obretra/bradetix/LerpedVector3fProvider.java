/*
 * Picks between two offset providers by elapsed time: the base class's easing until isNearOne
 * holds, then the second provider b.
 */
package com.obretra.bradetix;

import org.joml.Vector3f;

public class LerpedVector3fProvider extends TimeRange {
  /**
   * 偏移位置提供者
   */
  private final OffsetProvider offset;

  /**
   * 构造函数
   * @param endTime 结束时间
   * @param a 第一个变量提供者
   * @param b 第二个变量提供者
   */
  public LerpedVector3fProvider(float endTime, OffsetProvider a, OffsetProvider b) {
    super(0.0f, endTime, a);
    this.offset = b;
  }

  @Override
  public Vector3f computeOffset(EntityVariable<?> evalScope, float elapsedTime) {
    // The result switches to b only when isNearOne(elapsedTime) is true; the start time passed to
    // the base is fixed at 0.
    if (!isNearOne(elapsedTime)) {
      return easing.getOffset(evalScope);
    }
    return offset.getOffset(evalScope);
  }

  public Vector3f getBaseVector(EntityVariable<?> evalScope) {
    return easing.getOffset(evalScope);
  }
}
