package com.bradetix;

/**
 * Fixed-point reflection-coefficient conversion for frames of 6 to 16 values.
 */
class FrameCodec {
  /**
   * octave must be an even value from 6 to 16. frame needs octave + 1 entries and vectors needs
   * octave. The 17-row grid fits the largest case.
   */
  static int encodeFrame(short[] vectors, int[] frame, int octave) {
    int[][] buf = ArrayHelper.newIntGrid(17, 2);

    FixedPointMath.check(octave == 6 || octave == 8 || octave == 10 || octave == 12 || octave == 14 || octave == 16);
    // Normalize the input by its scale; both columns start with the same values.
    int shift = FixedPointMath.getScale(frame[0]);
    // Scale below 2 doubles the inputs, and scale above 2 shifts them right by scale - 2; for
    // example, scale 5 shifts right by 3. Scale 2 copies them unchanged.
    if (shift < 2) {
      for (int i = 0; i < octave + 1; ++i) {
        buf[i][0] = buf[i][1] = FixedPointMath.shl(frame[i], 1);
      }
    } else if (shift > 2) {
      shift -= 2;
      for (int i = 0; i < octave + 1; ++i) {
        buf[i][0] = buf[i][1] = FixedPointMath.shr(frame[i], shift);
      }
    } else {
      for (int i = 0; i < octave + 1; ++i) {
        buf[i][0] = buf[i][1] = frame[i];
      }
    }

    int j;
    for (j = 0; j < octave; j++) {
      // A coefficient is computed only while the next value's magnitude is below the leading value
      // of the second column.
      if (FixedPointMath.abs(buf[j + 1][0]) < buf[0][1]) {
        int epsilon = -FixedPointMath.div(buf[j + 1][0],
            FixedPointMath.shlChecked(FixedPointMath.shl(buf[0][1], 15), 1));
        // The updates use the quantized coefficient, so the buffers follow the value actually
        // stored.
        int quantizedEpsilon = FixedPointMath.quantize(epsilon);
        vectors[j] = (short) quantizedEpsilon;

        // Update the remaining entries of both columns with this coefficient.
        for (int i = 0; i < octave - j; ++i) {
          int u = buf[i + j + 1][0];
          int v = buf[i][1];
          buf[i + j + 1][0] = FixedPointMath.subFixed(u, FixedPointMath.shr(v, 1), quantizedEpsilon);
          buf[i][1] = FixedPointMath.subFixed(v, FixedPointMath.shr(u, 1), quantizedEpsilon);
        }
      } else {
        // Out of range: write a saturated value and stop.
        if (buf[j + 1][0] > 0) {
          vectors[j] = -32440;
        } else {
          vectors[j] = 32440;
        }
        // j advances before the break so the saturated entry is not zeroed by the loop below.
        ++j;
        break;
      }
    }
    // Set all remaining elements to be zero.
    while (j < octave) {
      vectors[j] = 0;
      j++;
    }

    return FixedPointMath.shlChecked(1, buf[0][1]);
  }

  static int decodeFrame(int[] frame, int[] vectors, int octave) {
    int[][] buf = ArrayHelper.newIntGrid(17, 2);

    FixedPointMath.check(octave == 6 || octave == 8 || octave == 10 || octave == 12 || octave == 14 || octave == 16);
    // A non-positive first value yields an all-zero output.
    if (vectors[0] <= 0) {
      ArrayHelper.fillPrefix(frame, 0, octave);
      return 0;
    }

    for (int i = 0; i < octave + 1; ++i) {
      buf[i][0] = buf[i][1] = vectors[i];
    }

    int j = 0;
    while (j < octave) {
      if (FixedPointMath.abs(buf[j + 1][0]) < buf[0][1]) {
        int epsilon = -buf[j + 1][0];
        // The quotient keeps 31 fractional bits for the updates. Only the stored output is rounded
        // down by 15 bits.
        int epsilon31 = FixedPointMath.divFixed(epsilon, buf[0][1], 31);

        // Set the new vector element.
        frame[j] = FixedPointMath.roundShift(epsilon31, 15);

        for (int i = 0; i < octave - j; ++i) {
          int u = buf[i + j + 1][0];
          int v = buf[i][1];
          // Update the remaining entries of both columns with this coefficient.
          buf[i + j + 1][0] = u + FixedPointMath.addFixed(FixedPointMath.shr(v, 1), epsilon31);
          buf[i][1] = v + FixedPointMath.addFixed(FixedPointMath.shr(u, 1), epsilon31);
        }
        ++j;
      } else {
        // Out of range: write a saturated value and stop.
        if (buf[j + 1][0] > 0) {
          frame[j] = -64881;
        } else {
          frame[j] = 64881;
        }
        // j advances before the break so the saturated entry survives the zero fill.
        ++j;
        break;
      }
    }
    // Set all remaining elements to be zero.
    while (j < octave) {
      frame[j] = 0;
      j++;
    }

    return FixedPointMath.shlChecked(1, buf[0][1]);
  }
}
