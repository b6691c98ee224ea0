package com.bradetix;

import com.obretra.bradetix.AnimationInfo;
import com.obretra.bradetix.ExpressionEngine;
import com.obretra.bradetix.MolangException;

import java.util.Map;

/**
 * Parses expression text with the built parser (ExpressionEngine), its names read from this
 * version's bindings (MolangContext: math, query, loop, for_each, variable, context, temp and the
 * shared ones), into an expression evaluated on an EntityHolder.
 */
public class ExpressionParser {
    private final MolangContext context;

    public ExpressionParser(Map<String, Object> bindings) {
        this.context = new MolangContext(bindings);
    }

    public MolangEvaluator parse(String text, boolean returnOnly) throws MolangException {
        AnimationInfo parsed = new ExpressionEngine(context).evaluate(text, returnOnly);
        return parsed::evalUnsafe;
    }

    /** Clears what one parse left in the bindings (cached names, user functions). */
    public void clear() {
        context.resetScopes();
        context.resetFunctions();
    }
}
