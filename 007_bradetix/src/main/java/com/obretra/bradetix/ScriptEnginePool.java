/*
 * Pools ExpressionEngine instances in a concurrent queue: acquire reuses one or builds a new one,
 * and release resets it and puts it back. evaluate pairs the two, so the engine returns to the
 * pool even when evaluation throws. The pool is unbounded, so it grows to the peak number of
 * engines in use at once.
 */
package com.obretra.bradetix;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.regex.Pattern;

import org.apache.commons.lang3.concurrent.ConcurrentException;

public class ScriptEnginePool {
    private static final ConcurrentLinkedQueue<ExpressionEngine> pool = new ConcurrentLinkedQueue<>();
    private static final Map<String, Object> baseBindings = new HashMap<>();
    private static final Map<String, Object> bindings = new HashMap<>();
    /**
     * Matches strings made only of roaming-variable assignments. For example, "v.roaming.speed =
     * 1; variable.roaming.x=2;" matches, but adding "q.foo" fails because the anchors cover the
     * whole string.
     */
    private static final Pattern roamingPattern = Pattern.compile("^([;\\s]*(v|variable)\\.roaming\\.[A-Za-z0-9_]+\\s*=[^;]+[;\\s]*)+$", Pattern.CASE_INSENSITIVE);

    public static ExpressionEngine acquire() {
        ExpressionEngine engine = pool.poll();
        if (engine == null) {
            return createEngine();
        }
        return engine;
    }

    public static void release(ExpressionEngine engine) {
        engine.reset();
        pool.add(engine);
    }

    public static AnimationInfo evaluate(String expression) throws MolangException {
        ExpressionEngine engine = acquire();
        try {
            return engine.evaluate(expression, false);
        } finally {
            release(engine);
        }
    }

    /**
     * Synchronized so that only one thread fills baseBindings; each engine gets its own copy of
     * those bindings.
     */
    private static synchronized ExpressionEngine createEngine() {
        if (baseBindings.isEmpty()) {
            try {
                // Built in a temporary map so baseBindings stays empty if a supplier fails,
                // letting the next call retry.
                Map<String, Object> filled = new HashMap<>();
                filled.put("ysm", YsmBindingProvider.SUPPLIER.get());
                filled.put("ctrl", AnimationRegistry.SUPPLIER.get());
                filled.put("tlm", RegisteredModule.FACTORY.get());
                filled.put("args", ModelValueResolver.INSTANCE);
                baseBindings.putAll(filled);
            } catch (ConcurrentException e) {
                throw new RuntimeException(e);
            }
        }
        HashMap<String, Object> bindings = new HashMap<>(baseBindings);
        // Each engine gets its own fresh UserFunctionProvider under "fn", unlike the shared base
        // objects.
        bindings.put("fn", new UserFunctionProvider());
        return new ExpressionEngine(bindings);
    }

    public static Map<String, Object> getGlobalBindings() {
        // Built once from baseBindings plus "math" and "q", then reused while it is non-empty.
        if (bindings.isEmpty()) {
            bindings.putAll(baseBindings);
            bindings.put("math", MathFunctions.INSTANCE);
            bindings.put("q", QueryFunctions.INSTANCE);
        }
        return bindings;
    }

    public static boolean isRoamingScript(String str) {
        return roamingPattern.matcher(str).find();
    }
}
