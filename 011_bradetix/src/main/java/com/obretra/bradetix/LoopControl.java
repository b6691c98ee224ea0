/*
 * An enum with two constants, CONTINUE and STOP, and no other state or behaviour.
 */
package com.obretra.bradetix;

public enum LoopControl
{
    CONTINUE,
    STOP;
    
}
