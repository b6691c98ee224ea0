/*
 * Static character tests where identifiers start with an ASCII letter or underscore and may go on
 * with digits.
 */
package com.obretra.bradetix;

final class CharClasses {
    private CharClasses() {
    }

    public static boolean isDigit(int ch) {
        // Character.isDigit also accepts non-ASCII decimal digits, so identifier parts are not
        // limited to ASCII.
        return Character.isDigit(ch);
    }

    public static boolean isIdentifierStart(int ch) {
        return (ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || ch == '_';
    }

    public static boolean isIdentifierPart(int ch) {
        return isIdentifierStart(ch) || isDigit(ch);
    }
}
