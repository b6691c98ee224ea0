/*
 * Tracks a position in text as a character offset plus a line and column, advanced one character
 * at a time. Equality, hashing and copies use only line and column, and the offset is not carried
 * into copies.
 */
package com.obretra.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class TextPosition implements Cloneable {
    private int offset = 0;
    private int line = 0;
    private int column = 0;


    public TextPosition(int line, int column) {
        this.line = line;
        this.column = column;
    }

    public TextPosition() {
    }

    public int getOffset() {
        return offset;
    }

    public int getLine() {
        return line;
    }

    public int getColumn() {
        return column;
    }

    public void advance(int c) {
        ++offset;
        if (c == '\n') {
            ++line;
            column = 1;
        } else {
            ++column;
        }
    }

    @NotNull
    public TextPosition copy() {
        // The copy's offset starts at 0, because this constructor takes only line and column.
        return new TextPosition(line, column);
    }


    @Override
    public String toString() {
        return "line " + line + ", column " + column;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TextPosition that = (TextPosition) o;
        return line == that.line &&
                column == that.column;
    }

    @Override
    public int hashCode() {
        return Objects.hash(line, column);
    }

    @Override
    @NotNull
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy(), so this never actually throws CloneNotSupportedException.
        return copy();
    }
}
