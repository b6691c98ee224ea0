/*
 * Tracks a mutable offset, line and column as characters are fed one at a time through advance.
 * copy and clone keep all three fields, but equals and hashCode compare only line and column, so
 * positions at different offsets can be equal.
 */
package com.obretra.bradetix;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class SourcePosition implements Cloneable {

    private int offset = 0;

    private int line = 0;

    private int column = 0;

    public SourcePosition(int line, int column) {
        this.line = line;
        this.column = column;
    }

    public SourcePosition() {
    }

    public int getOffset() {
        return this.offset;
    }

    public int getLine() {
        return this.line;
    }

    public int getColumn() {
        return this.column;
    }

    public void advance(int c) {
        this.offset++;
        if (c == 10) {
            this.line++;
            this.column = 1;
        } else {
            this.column++;
        }
    }

    @NotNull
    public SourcePosition copy() {
        SourcePosition pos = new SourcePosition(this.line, this.column);
        // The constructor takes only line and column, so offset is copied separately or the copy
        // would restart at 0.
        pos.offset = this.offset;
        return pos;
    }

    @Override
    public String toString() {
        return "line " + this.line + ", column " + this.column;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            SourcePosition pos = (SourcePosition) other;
            return this.line == pos.line && this.column == pos.column;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.line, this.column);
    }

    @Override
    @NotNull
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }
}
