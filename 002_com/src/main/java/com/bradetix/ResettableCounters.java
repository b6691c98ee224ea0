/*
 * Six package-visible int counters start at zero. reset zeroes all six so one instance can be
 * reused.
 */
package com.bradetix;

class ResettableCounters {

    int firstIndex = 0;
    int secondIndex = 0;
    int thirdIndex = 0;
    int fourthIndex = 0;
    int fifthIndex = 0;
    int sixthIndex = 0;

    void reset() {
        this.firstIndex = 0;
        this.secondIndex = 0;
        this.thirdIndex = 0;
        this.fourthIndex = 0;
        this.fifthIndex = 0;
        this.sixthIndex = 0;
    }
}
