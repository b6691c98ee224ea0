package com.obretra.bradetix;

public enum TokenType {
    NUMBER,
    STRING,
    IDENTIFIER,
    /**
     * Operators and punctuation; the token's value is the symbol.
     */
    SYMBOL,
    EOF
}
