/*
 * Holds reusable scratch arrays for Huffman decoding plus a bit cursor, so a decoder can clear and
 * reuse one instance instead of allocating new arrays.
 */
package com.obretra.bradetix;

class HuffmanTables {

  final int[] counts;
  final int[] offsets;
  final short[][] symbols;
  final short[] codeLengths;
  int bitPosition;

  HuffmanTables() {
    this.counts = new int[4];
    this.offsets = new int[4];
    this.symbols = ArrayUtils3.newShortMatrix(2, 16);
    this.codeLengths = new short[20];
    this.bitPosition = 0;
  }

  /**
   * Passes each helper the same lengths the constructor allocated and puts the bit cursor back at
   * zero.
   */
  void reset() {
    ArrayUtils3.fillIntsPrefix(this.counts, 0, 4);
    ArrayUtils3.fillIntsPrefix(this.offsets, 0, 4);
    ArrayUtils3.fillShortsPrefix(this.symbols[0], (short) 0, 16);
    ArrayUtils3.fillShortsPrefix(this.symbols[1], (short) 0, 16);
    ArrayUtils3.fillShortsPrefix(this.codeLengths, (short) 0, 20);
    this.bitPosition = 0;
  }

}
