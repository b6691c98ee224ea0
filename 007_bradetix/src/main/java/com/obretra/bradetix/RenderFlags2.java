/*
 * Two int constants, each a distinct single bit, combinable with bitwise OR.
 */
package com.obretra.bradetix;

public class RenderFlags2 {
    public static final int STATE_ONE = 0x01;
    public static final int STATE_TWO = 0x02;
}
