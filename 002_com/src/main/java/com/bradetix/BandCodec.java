/*
 * Rebuilds a block of 16 to 120 samples, a multiple of four, by adding each src value to a
 * generated term and writing the sum to dst. The length picks a base from SCALE_TABLE, and the
 * mode (1 or 2) picks the starting pair of running values prev and diff. The loop then advances
 * that pair twice for every four samples.
 */
package com.bradetix;

class BandCodec {
   private static final short[] SCALE_TABLE = {
      (short)12111, (short)9804, (short)8235, (short)7100, (short)6239,
      (short)5565, (short)5022, (short)4575, (short)4202, (short)3885,
      (short)3612, (short)3375, (short)3167, (short)2984, (short)2820,
      (short)2674, (short)2542, (short)2422, (short)2313, (short)2214,
      (short)2123, (short)2038, (short)1961, (short)1889, (short)1822,
      (short)1760, (short)1702
   };

   static void decodeBlock(short[] dst, int dstOff, short[] src, int srcOff, int mode, int length) {
      FixedPointMath.check(mode == 1 || mode == 2);
      FixedPointMath.check(length >= 16 && length <= 120);
      FixedPointMath.check((length & 3) == 0);

      // Maps the length to a table slot: 16 gives 0 and 120 gives 30 - 4 = 26, so the 27 entries
      // cover every allowed length.
      int index = (length >> 2) - 4;
      FixedPointMath.check(index >= 0 && index <= 26);

      short base = SCALE_TABLE[index];
      int delta = FixedPointMath.add(base, -base);
      FixedPointMath.check(delta >= -32768);

      int prev;
      int diff;
      if (mode == 1) {
         prev = 0;
         diff = base + FixedPointMath.shiftLeft(length, 3);
      } else {
         prev = 65536;
         diff = 65536 + FixedPointMath.shiftLeft(delta, 1) + FixedPointMath.shiftLeft(length, 4);
      }

      // Processes four samples per iteration
      for (int i = 0; i < length; i += 4) {
         int d = dstOff + i;
         int s = srcOff + i;

         dst[d] = (short)FixedPointMath.add(FixedPointMath.shiftLeft(prev + diff, 1), src[s]);
         dst[d + 1] = (short)FixedPointMath.add(diff, src[s + 1]);

         // prev is updated before the third and fourth samples and diff after them, so each pair
         // of outputs uses the newest value. Both values pass through modulo 65536.
         prev = FixedPointMath.modulo(FixedPointMath.add(diff, delta) + FixedPointMath.mulHigh(diff, 1) - prev + 1, 65536);
         dst[d + 2] = (short)FixedPointMath.add(FixedPointMath.shiftLeft(prev + diff, 1), src[s + 2]);
         dst[d + 3] = (short)FixedPointMath.add(prev, src[s + 3]);

         diff = FixedPointMath.modulo(FixedPointMath.add(prev, delta) + FixedPointMath.mulHigh(prev, 1) - diff, 65536);
      }
   }
}
