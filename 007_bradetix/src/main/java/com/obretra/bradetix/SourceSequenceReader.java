/*
 * Keeps one statement read ahead from an ExpressionEngine over the given tokens; close shuts that
 * token source.
 */
package com.obretra.bradetix;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Reads a script's statements one at a time, parsed by ExpressionEngine; peek shows the next one
 * without consuming it.
 */
class SourceSequenceReader implements ResourceSequence {
    private final TokenReader source;
    private final ExpressionEngine engine;
    private Visitable next;

    SourceSequenceReader(TokenReader source, PropertyProvider properties) throws IOException {
        this.source = source;
        this.engine = new ExpressionEngine(source, properties);
        // Read eagerly so peek has a value before the first readNext; an error in the first
        // statement surfaces here.
        this.next = this.engine.readStatement();
    }

    @Override
    public @NotNull TokenReader getSource() {
        return this.source;
    }

    @Override
    public @Nullable Visitable peek() {
        return this.next;
    }

    @Override
    public @Nullable Visitable readNext() throws IOException {
        Visitable item = this.next;
        // Once the engine has given null, it is not asked again and every later call returns null.
        if (item != null) {
            this.next = this.engine.readStatement();
        }
        return item;
    }

    @Override
    public void close() throws IOException {
        this.source.close();
    }
}
