/*
 * Partial and full insertion sorts over the first `size` slots of an array, rearranging values in
 * place. The two top-K methods first sort the leading `count` slots, then scan the rest and insert
 * any value that beats the last kept one, shifting the kept values along and dropping the old last
 * one. `indices` moves in step with `values`, so slot k records the original position of the value
 * now held there. sortShorts is a plain ascending sort with no index tracking.
 */
package com.bradetix;

import static com.bradetix.FixedPointMath.require;

class IndexedSortUtil {
    // Insertion sort that keeps the smallest `count` values in order, with their original indices.
    static void sortTopKIndexed(int[] values, int[] indices, int size, int count) {
        require(count > 0);
        require(size > 0);
        require(size >= count);

        for (int i = 0; i < count; i++) {
            indices[i] = i;
        }

        // Phase one orders values[0..count) ascending. The strict comparison leaves equal values
        // in their original order, so the lower index comes first.
        for (int i = 1; i < count; i++) {
            int v = values[i], j = i - 1;
            while (j >= 0 && v < values[j]) {
                values[j + 1] = values[j];
                indices[j + 1] = indices[j];
                j--;
            }

            values[j + 1] = v;
            indices[j + 1] = i;
        }

        for (int i = count; i < size; i++) {
            int v = values[i];
            // Only strictly smaller values enter; a value equal to the largest kept one is
            // skipped. Example: {5,3,9,1} with count 2 first becomes {3,5} with indices {1,0}; 9
            // is skipped, and 1 shifts 3 along, ending with {1,3} and indices {3,1}.
            if (v < values[count - 1]) {
                int j = count - 2;
                while (j >= 0 && v < values[j]) {
                    values[j + 1] = values[j];
                    indices[j + 1] = indices[j];
                    j--;
                }

                values[j + 1] = v;
                indices[j + 1] = i;
            }
        }
    }

    static void sortShorts(short[] values, int size) {
        require(size > 0);

        for (int i = 1; i < size; i++) {
            short v = values[i];
            int j = i - 1;
            while (j >= 0 && v < values[j]) {
                values[j + 1] = values[j];
                j--;
            }

            values[j + 1] = v;
        }
    }

    // Same as sortTopKIndexed, but keeps the largest `count` values in descending order.
    static void sortTopKShortsIndexed(short[] values, int[] indices, int size, int count) {
        require(count > 0);
        require(size > 0);
        require(size >= count);


        for (int i = 0; i < count; i++) {
            indices[i] = i;
        }

        for (int i = 1; i < count; i++) {
            short v = values[i];
            int j = i - 1;
            while (j >= 0 && v > values[j]) {
                values[j + 1] = values[j];
                indices[j + 1] = indices[j];
                j--;
            }

            values[j + 1] = v;
            indices[j + 1] = i;
        }

        for (int i = count; i < size; i++) {
            short v = values[i];
            // Mirror of the smallest-K scan: a value enters only if it is strictly greater than
            // the smallest kept value, which it pushes out.
            if (v > values[count - 1]) {
                int j = count - 2;
                while (j >= 0 && v > values[j]) {
                    values[j + 1] = values[j];
                    indices[j + 1] = indices[j];
                    j--;
                }

                values[j + 1] = v;
                indices[j + 1] = i;
            }
        }
    }
}
