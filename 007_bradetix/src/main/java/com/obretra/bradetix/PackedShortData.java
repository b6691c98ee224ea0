package com.obretra.bradetix;

class PackedShortData {

    /**
     * 计数
     * [en] Count
     */
    int count = 0;

    /**
     * 第一个短整型数组
     * [en] First short array
     */
    short[] first = null;

    /**
     * 第二个短整型数组
     * [en] Second short array
     */
    short[] second = null;

    /**
     * 第三个短整型数组
     * [en] Third short array
     */
    short[] third = null;

    /**
     * 重置为初始值
     * [en] Reset to initial values
     */
    void reset() {
        // The arrays are dropped rather than cleared, so the next fill must allocate new ones.
        this.count = 0;
        this.first = null;
        this.second = null;
        this.third = null;
    }
}
