/*
 * Holds a resettable parser snapshot made of two 4-byte arrays, a 17-byte array, a short counter
 * and seven byte flags. read() zeroes every field back to the constructor's state, and copyFrom()
 * copies another instance into this one by value.
 */
package com.obretra.bradetix;

class ParserState {

    final byte[] header;
    final byte[] checksum;
    final byte[] buffer;
    short counter;
    byte flagA;
    byte flagB;
    byte flagC;
    byte flagD;
    byte flagE;
    byte flagF;
    byte flagG;

    ParserState() {
        this.header = new byte[4];
        this.checksum = new byte[4];
        this.buffer = new byte[17];
        this.counter = 0;
        this.flagA = 0;
        this.flagB = 0;
        this.flagC = 0;
        this.flagD = 0;
        this.flagE = 0;
        this.flagF = 0;
        this.flagG = 0;
    }

    /**
     * Clears rather than reads anything: the final arrays are zeroed in place, with lengths
     * matching their constructor sizes.
     */
    void read() {
        ArrayUtils3.fillBytesPrefix(this.header, (byte) 0, 4);
        ArrayUtils3.fillBytesPrefix(this.checksum, (byte) 0, 4);
        ArrayUtils3.fillBytesPrefix(this.buffer, (byte) 0, 17);
        this.counter = 0;
        this.flagA = 0;
        this.flagB = 0;
        this.flagC = 0;
        this.flagD = 0;
        this.flagE = 0;
        this.flagF = 0;
        this.flagG = 0;
    }

    /**
     * Copies array contents into this instance's own arrays, so the two states never share a
     * buffer and later changes to the source do not show here.
     */
    void copyFrom(ParserState source) {
        System.arraycopy(source.header, 0, this.header, 0, 4);
        System.arraycopy(source.checksum, 0, this.checksum, 0, 4);
        System.arraycopy(source.buffer, 0, this.buffer, 0, 17);
        this.counter = source.counter;
        this.flagA = source.flagA;
        this.flagB = source.flagB;
        this.flagC = source.flagC;
        this.flagD = source.flagD;
        this.flagE = source.flagE;
        this.flagF = source.flagF;
        this.flagG = source.flagG;
    }
}
