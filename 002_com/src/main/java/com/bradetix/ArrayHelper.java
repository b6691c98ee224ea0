/*
 * Static helpers that allocate zero-filled primitive arrays of two or three dimensions and wrap
 * Arrays.fill and System.arraycopy for common fills and in-place copies. Each method only forwards
 * its arguments, so bounds and argument errors come straight from the JDK calls.
 */
package com.bradetix;

import java.util.Arrays;

class ArrayHelper {
   /**
    * Each grid is an array of rows inner arrays, each of length columns, with every element zero;
    * a negative size throws NegativeArraySizeException.
    */
   static int[][] newIntGrid(int rows, int columns) {
      return new int[rows][columns];
   }

   static float[][] newFloatGrid(int rows, int columns) {
      return new float[rows][columns];
   }

   static short[][] newShortGrid(int rows, int columns) {
      return new short[rows][columns];
   }

   static byte[][] newByteGrid(int rows, int columns) {
      return new byte[rows][columns];
   }

   /**
    * Allocates every level at once, so all rows times columns inner arrays of length depth exist
    * up front.
    */
   static byte[][][] newByteCube(int rows, int columns, int depth) {
      return new byte[rows][columns][depth];
   }

   static void fill(byte[] array, byte value) {
      Arrays.fill(array, value);
   }

   static void fill(short[] array, short value) {
      Arrays.fill(array, value);
   }

   static void fill(int[] array, int value) {
      Arrays.fill(array, value);
   }

   static void fill(float[] array, float value) {
      Arrays.fill(array, value);
   }

   /**
    * Fills indices 0 through length minus one; a length above the array size throws
    * ArrayIndexOutOfBoundsException.
    */
   static void fillPrefix(byte[] array, byte value, int length) {
      Arrays.fill(array, 0, length, value);
   }

   static void fillPrefix(short[] array, short value, int length) {
      Arrays.fill(array, 0, length, value);
   }

   static void fillPrefix(int[] array, int value, int length) {
      Arrays.fill(array, 0, length, value);
   }

   static void fillPrefix(float[] array, float value, int length) {
      Arrays.fill(array, 0, length, value);
   }

   /**
    * Fills the half-open range from start to start plus length, so start 4 and length 3 fills
    * indices 4, 5 and 6; a negative length throws IllegalArgumentException.
    */
   static void fillRange(byte[] array, byte value, int start, int length) {
      Arrays.fill(array, start, start + length, value);
   }

   static void fillRange(short[] array, short value, int start, int length) {
      Arrays.fill(array, start, start + length, value);
   }

   static void fillRange(int[] array, int value, int start, int length) {
      Arrays.fill(array, start, start + length, value);
   }

   /**
    * Source and destination are in the same array, and arraycopy handles overlap as if through a
    * temporary copy, so source 0, destination 1 and length 3 turns {a,b,c,d} into {a,a,b,c}.
    */
   static void copyRange(byte[] array, int source, int destination, int length) {
      System.arraycopy(array, source, array, destination, length);
   }

   static void copyRange(short[] array, int source, int destination, int length) {
      System.arraycopy(array, source, array, destination, length);
   }

   static void copyRange(int[] array, int source, int destination, int length) {
      System.arraycopy(array, source, array, destination, length);
   }
}
