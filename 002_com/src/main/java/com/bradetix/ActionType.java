/*
 * Integer codes for two actions: play is 1 and stop is 2.
 */
package com.bradetix;

public class ActionType {
    public static final int ACTION_PLAY = 1;
    public static final int ACTION_STOP = 2;
}
