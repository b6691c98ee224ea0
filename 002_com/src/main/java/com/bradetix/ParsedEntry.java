package com.bradetix;

/**
 * A parsed expression-language statement, evaluated against a context.
 */
public interface ParsedEntry {
    Object evaluate(MolangContext2<?> context);
}
