/*
 * Runs a list of expression terms in order as one expression. It keeps a map of named variables
 * for those terms and builds a text form with the terms joined by semicolons.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

public class ExpressionSequence extends AbstractExpression {
    public final List<AbstractExpression> terms = new ObjectArrayList();

    public final Map<String, SuppliedDouble> variables = new Object2ObjectOpenHashMap();

    public ExpressionSequence(Environment environment) {
        super(environment);
    }

    @SyncedMember
    @Override
    public double get() {
        // Each term's get is called in order and only the last value is kept, so an empty list
        // yields 0.
        double result = 0;
        for (AbstractExpression term : terms) {
            result = term.get();
        }
        return result;
    }

    @SyncedMember
    public String toString() {
        StringJoiner joiner = new StringJoiner("; ");
        for (AbstractExpression term : terms) {
            joiner.add(term.toString());
            // Printing stops after the first ReturnExpression whose returnsValue is set, and that
            // term is included; get still runs every term.
            if (term instanceof ReturnExpression) {
                if (((ReturnExpression) term).returnsValue) {
                    break;
                }
            }
        }
        return joiner.toString();
    }
}
