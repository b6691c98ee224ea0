/*
 * Task that can be asked to halt and queried for whether it has stopped.
 */
package com.bradetix;

public interface StoppableTask {
  void halt();

  boolean isStopped();
}
