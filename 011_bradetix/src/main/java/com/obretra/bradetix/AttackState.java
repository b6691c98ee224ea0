/*
 * Stage values held by AbstractAnimatableRenderer, which resets to INITIAL before each model draw.
 */
package com.obretra.bradetix;

public enum AttackState implements Named {
    INITIAL, 
    REPEATED, 
    SPECIAL
}
