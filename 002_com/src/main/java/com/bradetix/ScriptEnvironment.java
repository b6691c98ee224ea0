/*
 * Pools ExpressionParser instances built over one lazily filled set of named bindings and uses
 * them to parse expression strings. acquire takes a pooled parser or builds a new one, and release
 * clears a parser and puts it back. evaluate pairs the two around a single parse.
 */
package com.bradetix;

import com.obretra.bradetix.ModelValueResolver;
import com.obretra.bradetix.MolangException;
import com.obretra.bradetix.RegisteredModule;
import com.obretra.bradetix.YsmBindingProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.regex.Pattern;

import org.apache.commons.lang3.concurrent.ConcurrentException;

// Manages pooled ExpressionParser contexts and their bindings
public class ScriptEnvironment {
    // Thread-safe pool for reusable evaluation contexts
    private static final ConcurrentLinkedQueue<ExpressionParser> pool = new ConcurrentLinkedQueue<>();

    // Shared bindings across expression evaluations
    private static final Map<String, Object> sharedBindings = new HashMap<>();

    // Shared bindings extended with math and query functions
    private static final Map<String, Object> bindings = new HashMap<>();


    /**
     * Anchored at both ends, so find accepts only text made wholly of assignments to v.roaming or
     * variable.roaming names, in any letter case, joined by semicolons and spaces. For example,
     * v.roaming.a = 1; variable.roaming.b=2 matches, but appending q.x does not.
     */
    private static final Pattern roamingPattern = Pattern.compile("^([;\\s]*(v|variable)\\.roaming\\.[A-Za-z0-9_]+\\s*=[^;]+[;\\s]*)+$", Pattern.CASE_INSENSITIVE);

    // Get or create a parser from the pool
    public static ExpressionParser acquire() {
        ExpressionParser context = pool.poll();
        if (context == null) return createContext();
        return context;
    }

    // Return parser to pool after clearing
    public static void release(ExpressionParser context) {
        context.clear();
        pool.add(context);
    }

    public static MolangEvaluator evaluate(String value) throws MolangException {
        ExpressionParser context = acquire();
        try {
            return context.parse(value, false);
        } finally {
            // Placed in finally so the parser returns to the pool even when parsing throws.
            release(context);
        }
    }

    // Initialize new ExpressionParser with required bindings
    private static synchronized ExpressionParser createContext() {
        // Filled only on the first parser creation, inside this synchronized method.
        if (sharedBindings.isEmpty()) {
            try {
                sharedBindings.put("ysm", YsmBindingProvider.SUPPLIER.get());
                sharedBindings.put("ctrl", AnimationVariables.instance.get());
                sharedBindings.put("tlm", RegisteredModule.FACTORY.get());
                sharedBindings.put("args", ModelValueResolver.INSTANCE);
            } catch (ConcurrentException e) {
                throw new RuntimeException(e);
            }
        }

        // Each parser gets its own copy of the shared map plus a fresh FunctionCache under fn.
        Map<String, Object> context = new HashMap<>(sharedBindings);
        context.put("fn", new FunctionCache());
        return new ExpressionParser(context);
    }

    // Get all available bindings for expression evaluation
    public static Map<String, Object> getBindings() {
        // Filled once, on the first call, from whatever sharedBindings holds at that moment, plus
        // math and q. Later calls return the same map.
        if (bindings.isEmpty()) {
            bindings.putAll(sharedBindings);
            bindings.put("math", MathFunctions.INSTANCE);
            bindings.put("q", QueryFunctions.INSTANCE);
        }
        return bindings;
    }

    public static boolean matchesRoamingExpression(String expression) {
        return roamingPattern.matcher(expression).find();
    }
}
