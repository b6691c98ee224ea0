/*
 * Solves an integer system through four steps run in a fixed order. luDecompose factors the matrix
 * in fcr into a and fills d with two values per row. forwardSubstitute turns constants into u,
 * mixRows adjusts u with those pairs, and backSubstitute writes the result into out. luDecompose
 * may rewrite the diagonal of the caller's fcr array in place.
 */
package com.bradetix;

class GaloisFieldDecoder {
  static void solve(final int[] fcr, final int fcrOffset, final int polynomialSize,
      final int[] constants, final int[] out) {
    FixedPointMath.require(polynomialSize <= 16);
    // Sized for the 16-row maximum: u needs one slot per row and d needs two.
    final int[] a = new int[polynomialSize * polynomialSize];
    final int[] u = new int[16];
    final int[] d = new int[32];

    // The order matters because mixRows needs d from luDecompose, and backSubstitute needs the
    // mixed u.
    luDecompose(fcr, fcrOffset, polynomialSize, a, d);
    forwardSubstitute(a, polynomialSize, constants, u);
    mixRows(u, d, polynomialSize);
    backSubstitute(a, polynomialSize, u, out);
  }

  private static void luDecompose(final int[] fcr, final int fcrOffset, final int polynomialSize,
      final int[] a, final int[] d) {
    final int[] vv = new int[polynomialSize];
    final int[] p = new int[polynomialSize];
    FixedPointMath.require(polynomialSize <= 16);
    // smallest accepted pivot, derived from the first and last matrix entries
    int d1 = FixedPointMath.add(fcr[fcrOffset],
        fcr[fcrOffset + FixedPointMath.multiplyIndex(polynomialSize, polynomialSize) - 1]);
    d1 = FixedPointMath.xor(d1, 21475);
    final int epsilon = FixedPointMath.mod(d1, 512);

    // Starts true so that the first pass runs. Each pivot that is too small restarts the pass,
    // which allows at most polynomialSize attempts before the final require rejects the input.
    boolean implaus = true;
    for (int i = 0; i < polynomialSize && implaus; i++) {
      implaus = false;
      for (int j = 0; j < polynomialSize; j++) {
        int aptr = FixedPointMath.rowIndex(j, 0, polynomialSize);
        int sum = 0;
        // The p[k] values kept here are reused below when the rows after j are updated, so p must
        // be filled before that loop.
        for (int k = 0; k < j; k++) {
          p[k] = FixedPointMath.gfMultiply(vv[k], a[aptr + k]);
          sum = FixedPointMath.multiplyAdd(sum, p[k], a[aptr + k]);
        }

        sum = FixedPointMath.subtract(FixedPointMath.getEntry(fcr, fcrOffset, j, j, polynomialSize), sum);
        if (sum < epsilon) {
          // pivot too small: shift the whole diagonal and restart the decomposition
          final int bias = FixedPointMath.subtract(FixedPointMath.multiplyIndex(i + 1, epsilon), sum);
          for (int k = 0; k < polynomialSize; k++) {
            FixedPointMath.setEntry(fcr, fcrOffset, k, k, polynomialSize,
                FixedPointMath.combine(FixedPointMath.getEntry(fcr, fcrOffset, k, k, polynomialSize), bias));
          }
          implaus = true;
          break;
        }

        vv[j] = sum;
        final int pinv = FixedPointMath.shiftRight(vv[j], 36);
        // Row j's pair is stored at d[2*j] and d[2*j+1], the same layout that mixRows reads.
        d[2 * j] = pinv;

        final int infinity = FixedPointMath.mask(pinv, 4);
        final int constant = FixedPointMath.gfMultiply(vv[j], infinity);
        final int e = FixedPointMath.subtract(0x1000000, constant);
        d[2 * j + 1] = FixedPointMath.gfMultiply(e, infinity);

        FixedPointMath.scaleRow(a, j, j, polynomialSize, 65536);

        final int[] ptr = fcr;
        final int ptrOffset = fcrOffset + FixedPointMath.rowIndex(j, 0, polynomialSize);
        aptr = FixedPointMath.rowIndex(j + 1, 0, polynomialSize);
        for (int k = j + 1; k < polynomialSize; k++) {
          int kd = 0;
          for (int l = 0; l < j; l++) {
            kd = FixedPointMath.multiplyAdd(kd, p[l], a[aptr + l]);
          }

          int pv = ptr[ptrOffset + k];
          pv = FixedPointMath.subtract(pv, kd);

          final int mult = FixedPointMath.xor(pv, d[2 * j + 1]);
          final int shift = FixedPointMath.gfMultiply(pv, d[2 * j]);
          FixedPointMath.scaleRow(a, k, j, polynomialSize,
              FixedPointMath.combine(mult, FixedPointMath.shiftLeft(shift, 4)));

          aptr += polynomialSize;
        }
      }
    }

    // Fails when the last allowed attempt still found a pivot below epsilon.
    FixedPointMath.require(!implaus);
  }

  /**
   * Replaces each u[i] in place using only its own pair from d, so rows do not affect one another.
   */
  private static void mixRows(final int[] u, final int[] d, final int polynomialSize) {
    for (int i = 0; i < polynomialSize; i++) {
      final int d1 = d[i * 2];
      final int d2 = d[i * 2 + 1];

      final int ui = u[i];

      u[i] = FixedPointMath.combine(FixedPointMath.xor(ui, d2),
          FixedPointMath.shiftLeft(FixedPointMath.gfMultiply(ui, d1), 4));
    }

  }

  private static void forwardSubstitute(final int[] a, final int polynomialSize,
      final int[] constants, final int[] u) {
    for (int i = 0; i < polynomialSize; i++) {
      final int aptr = FixedPointMath.rowIndex(i, 0, polynomialSize);
      int sum = 0;
      // Each u[i] depends on the earlier u[j], so rows must be processed in ascending order.
      for (int j = 0; j < i; j++) {
        sum = FixedPointMath.multiplyAdd(sum, a[aptr + j], u[j]);
      }

      u[i] = FixedPointMath.subtract(constants[i], sum);
    }
  }

  private static void backSubstitute(final int[] a, final int polynomialSize, final int[] u,
      final int[] out) {
    // back-track
    for (int i = polynomialSize - 1; i >= 0; i--) {
      final int aptr = FixedPointMath.rowIndex(0, i, polynomialSize);
      int sum = 0;
      // Runs from the last row upward because each out[i] uses the out[j] values already computed
      // for the rows after it.
      for (int j = polynomialSize - 1; j > i; j--) {
        sum = FixedPointMath.multiplyAdd(sum, a[aptr + FixedPointMath.multiplyIndex(j, polynomialSize)], out[j]);
      }

      out[i] = FixedPointMath.subtract(u[i], sum);
    }
  }
}
