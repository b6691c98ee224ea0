/*
 * Mutable cursor into source text. advance is called once per character read; it counts the offset
 * and tracks line and column. copy snapshots the current position.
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
        return offset;
    }

    public int getLine() {
        return line;
    }

    public int getColumn() {
        return column;
    }

    public void advance(int chr) {
        offset++;
        if (chr == '\n') {
            line++;
            // A newline moves the cursor to the next line and resets the column to 1.
            column = 1;
        } else {
            column++;
        }
    }

    /**
     * Copies the line, column and offset.
     */
    public @NotNull SourcePosition copy() {
        SourcePosition pos = new SourcePosition(line, column);
        pos.offset = offset;
        return pos;
    }

    @Override
    public String toString() {
        return "line " + line + ", column " + column;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SourcePosition that = (SourcePosition) o;
        // Equality and hash ignore offset, so two positions with the same line and column are
        // equal even when their offsets differ.
        return line == that.line && column == that.column;
    }

    @Override
    public int hashCode() {
        return Objects.hash(line, column);
    }

    @Override
    public @NotNull Object clone() throws CloneNotSupportedException {
        // Returns a copy and never actually throws.
        return this.copy();
    }
}
