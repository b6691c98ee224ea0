package com.obretra.bradetix;

class ArrayScanner {
    /**
     * Returns 1 only if lastValue + count is at most 255 and exceeds every entry before index,
     * ignoring entries equal to 255; otherwise 0.
     */
    static int canPlace(CodingState state) {
        int tempValue = state.lastValue + state.count;
        if (tempValue > 255) {
            return 0;
        }

        // 遍历表中的前 index 个元素，如果有一个值不小于这个值，并且不是 255，返回 0
        for (int i = 0; i < state.index; i++) {
            if (state.table[i] >= tempValue && state.table[i] != 255) {
                return 0;
            }
        }

        return 1;
    }

    /**
     * Finds the index of a specific EVEN number in the state.table array, starting from a given offset.
     *
     * @param state  The CodingState containing the table to search.
     * @param number The EVEN number to find, for example, if you want to find number 2, the actual even number is 2*2=4.
     * @param offset The starting index for the search.
     * @return The index of the given number in state.table if found; otherwise, -1.
     */
    static int indexOfEven(CodingState state, int number, int offset) {
        if (offset < 0) {
            offset = 0;
        } else {
            // A negative offset searches from slot 0; otherwise the search starts just after
            // offset, so passing a previous hit yields the next match.
            offset++;
        }

        for (int i = offset; i < state.index; i++) {
            if (state.table[i] == number * 2) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Finds the index of a specific ODD number in the state.table array, starting from a given offset.
     *
     * @param state  The CodingState containing the table to search.
     * @param number The ODD number to find, for example, if you want to find number 2, the actual odd number is 2*2+1=5.
     * @param offset The starting index for the search.
     * @return The index of the given number in state.table if found; otherwise, -1.
     */
    static int indexOfOdd(CodingState state, int number, int offset) {
        if (offset < 0) {
            offset = 0;
        } else {
            // Same offset rule as indexOfEven; only slots below state.index are searched.
            offset++;
        }

        for (int i = offset; i < state.index; i++) {
            if (state.table[i] == number * 2 + 1) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Finds the index of a specific number in the state.table array, starting from a given offset.
     *
     * @param state  The CodingState containing the table to search.
     * @param number The number to find.
     * @param offset The starting index for the search.
     * @return The index of the given number in state.table if found; otherwise, -1.
     */
    static int indexOfOffset(CodingState state, int number, int offset) {
        if (offset < 0) {
            offset = 0;
        } else {
            offset++;
        }

        for (int i = offset; i < state.index; i++) {
            // The target is shifted by state.count, e.g. number 3 with count 2 matches an entry of
            // 5.
            if (state.table[i] == number + state.count) {
                return i;
            }
        }
        return -1;
    }
}
