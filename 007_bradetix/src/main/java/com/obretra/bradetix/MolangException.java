package com.obretra.bradetix;

/**
 * An expression that cannot be parsed; the message says what and where.
 */
public class MolangException extends Exception {
    public MolangException(String message) {
        super(message);
    }
}
