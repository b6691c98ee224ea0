/*
 * Folds a run of shorts into one int with FixedPointMath, two values per step, and rescales by two
 * bits whenever the accumulator goes negative while counting the total shift. Results come back
 * through the two IntHolders. Both methods follow the same steps: packShorts reads from index
 * zero, and packShortsRange reads from offset.
 */
package com.bradetix;

class ShortArrayPacker {
    static void packShortsRange(IntHolder packed, IntHolder shiftHolder, short[] values, int offset, int size) {
        int tempPacked = 0;
        int shift = 0;
        // size becomes the last index, so the pair loops stop before it. For example, size 5 gives
        // pairs (0,1),(2,3) and a leftover at 4, while size 4 gives two pairs and no leftover.
        size -= 1;

        int i;
        for(i = 0; i < size; i += 2) {
            tempPacked = FixedPointMath.mix(FixedPointMath.mix(tempPacked, values[offset+ i], values[offset + i]), values[offset + i + 1], values[offset + i + 1]);
            // on overflow, scale down by 2 bits and track the total shift
            if (tempPacked < 0) {
                tempPacked = (int)FixedPointMath.shiftRight((long)tempPacked, 2);
                shift = 2;
                // break skips the loop increment, so this step moves past the pair just folded.
                i += 2;
                break;
            }
        }
        // Continues after the first overflow, appending with the current shift and adding two bits
        // for each further overflow.
        for(; i < size; i += 2) {
            tempPacked = (int)FixedPointMath.append((long)tempPacked, (long)FixedPointMath.mix(FixedPointMath.pair(values[offset + i], values[offset + i]), values[offset + i + 1], values[offset + i + 1]), shift);
            if (tempPacked < 0) {
                tempPacked = (int)FixedPointMath.shiftRight((long)tempPacked, 2);
                shift += 2;
            }
        }
        // With an odd count the last value has no partner and is appended alone. With size 0
        // nothing is read and both outputs are zero.
        if (i == size) {
            tempPacked = (int)FixedPointMath.append((long)tempPacked, (long)FixedPointMath.pair(values[offset + i], values[offset + i]), shift);
        }
        // The mask covers the top two bits; if either is set, the result is scaled down once more.
        if ((tempPacked & -1073741824) != 0) {
            tempPacked = (int)FixedPointMath.shiftRight((long)tempPacked, 2);
            shift += 2;
        }
        shiftHolder.value = shift;
        packed.value = tempPacked;
    }

    static void packShorts(IntHolder packed, IntHolder shiftHolder, short[] values, int size) {
        int temp_packed = 0;
        int shift = 0;
        size -= 1;

        int i;
        for(i = 0; i < size; i += 2) {
            temp_packed = FixedPointMath.mix(FixedPointMath.mix(temp_packed, values[i], values[i]), values[i + 1], values[i + 1]);
            if (temp_packed < 0) {
                temp_packed = (int)FixedPointMath.shiftRight((long)temp_packed, 2);
                shift = 2;
                i += 2;
                break;
            }
        }

        for(; i < size; i += 2) {
            temp_packed = (int)FixedPointMath.append((long)temp_packed, (long)FixedPointMath.mix(FixedPointMath.pair(values[i], values[i]), values[i + 1], values[i + 1]), shift);
            if (temp_packed < 0) {
                temp_packed = (int)FixedPointMath.shiftRight((long)temp_packed, 2);
                shift += 2;
            }
        }

        if (i == size) {
            temp_packed = (int)FixedPointMath.append((long)temp_packed, (long)FixedPointMath.pair(values[i], values[i]), shift);
        }

        if ((temp_packed & -1073741824) != 0) {
            temp_packed = (int)FixedPointMath.shiftRight((long)temp_packed, 2);
            shift += 2;
        }

        shiftHolder.value = shift;
        packed.value = temp_packed;
    }
}
