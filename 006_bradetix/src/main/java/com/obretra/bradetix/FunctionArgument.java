package com.obretra.bradetix;

/**
 * A value of the expression language: a constant, a variable, an operation or a function call.
 */
public interface FunctionArgument {
    double get();
}
