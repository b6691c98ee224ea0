/*
 * Pairs a value with a weight stored as float.
 */
package com.obretra.bradetix;

public class WeightedValue<T> {

  private final T value;
  private final float weight;

  /**
   * The weight comes first and is narrowed from double, so precision beyond float is lost.
   */
  public WeightedValue(double weight, T value) {
    this.weight = (float) weight;
    this.value = value;
  }

  public T getValue() {
    return this.value;
  }

  public float getWeight() {
    return this.weight;
  }

}
