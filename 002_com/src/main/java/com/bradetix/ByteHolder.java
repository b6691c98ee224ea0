/*
 * Mutable box around a single byte, changed through its public field.
 */
package com.bradetix;

class ByteHolder {
  public byte value;

  public ByteHolder(byte value) {
    this.value = value;
  }
}
