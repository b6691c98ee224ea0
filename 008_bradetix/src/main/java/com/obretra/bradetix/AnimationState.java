/*
 * Names the four phases an animation moves through, including both transitions between idle and
 * running.
 */
package com.obretra.bradetix;

public enum AnimationState {
  /**
   * 空闲状态：没有播放动画
   */
  IDLE,

  /**
   * 开始过渡状态：从空闲状态到播放动画的过渡过程
   */
  BEGINNING_TRANSITION,

  /**
   * 播放动画状态：正常播放动画
   */
  RUNNING,

  /**
   * 结束过渡状态：从播放动画到空闲状态的过渡过程
   */
  ENDING_TRANSITION
}
