package com.obretra.bradetix;

/**
 * The Fabric version's q.log (part 004's LogFunction; the name is the built one's): for a visible context, the
 * arguments joined into one line on the context's listener.
 */
public class FabricLogFunction extends AbstractCalculator<Object> {
    @Override
    protected Object compute(EntityContext<ModelContext<Object>> runtime, Arguments parameters) {
        // When the entity is not visible, no text is built or logged.
        if (!runtime.getEntity().isVisible()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < parameters.size(); i++) {
            Object arg = parameters.getObject(runtime, i);
            // Arguments are joined with no separator: 1 and "a" give "1a".
            builder.append(arg == null ? "null" : arg);
        }
        runtime.getEntity().log(builder.toString(), new Object[0]);
        return null;
    }

    @Override
    public boolean acceptsArgument(int count) {
        // At least one argument is required.
        return count > 0;
    }
}
