package com.obretra.bradetix;

class ReorderEntry {
    int mode;
    int channels;
    short[] shuffle;

    /**
     * The first argument is stored in mode and the second in channels, so each table row reads as
     * (mode, channels, shuffle).
     */
    ReorderEntry(int i, int mode, short[] shuffle) {
        this.mode = i;
        this.channels = mode;
        this.shuffle = shuffle;
    }

    /**
     * In every row the shuffle length equals mode + channels. For example, (3, 2) has five
     * entries. The row lengths run 1 to 8 in table order.
     */
    static final ReorderEntry[] ENTRIES = new ReorderEntry[]{
            new ReorderEntry(1, 0, new short[]{0}),
            new ReorderEntry(1, 1, new short[]{0, 1}),
            new ReorderEntry(2, 1, new short[]{0, 2, 1}),
            new ReorderEntry(2, 2, new short[]{0, 1, 2, 3}),
            new ReorderEntry(3, 2, new short[]{0, 4, 1, 2, 3}),
            new ReorderEntry(4, 2, new short[]{0, 4, 1, 2, 3, 5}),
            new ReorderEntry(4, 3, new short[]{0, 4, 1, 2, 3, 5, 6}),
            new ReorderEntry(5, 3, new short[]{0, 6, 1, 2, 3, 4, 5, 7}),
    };
}
