package com.bradetix;

/**
 * A binding whose state is reset between parses (MolangContext.resetFunctions).
 */
public interface ResettableFunction {
    void reset();
}
