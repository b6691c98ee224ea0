package com.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Cache for lazy-resolved Molang user-defined functions.
 * <p>
 * The cache stores the retrieved function object associated with the name
 */
public class FunctionCache implements ParserKind, Refreshable {
	/** The cache for user function. */
	private final Object2ReferenceOpenHashMap<String, LazyFunction> functions = new Object2ReferenceOpenHashMap<>();

	/**
	 * Retrieves or creates a lazy-resolved user function by name.
	 * @param name the function name
	 * @return the lazy-resolved user function
	 */
	public MolangFunction getFunction(String name) {
		// Each name keeps one LazyFunction until refresh, so repeated calls get the same instance
		// and its resolved expression.
		return functions.computeIfAbsent(name, (Function<String, LazyFunction>) LazyFunction::new);
	}

	@Override
	public void refresh() {
		// Drops resolved functions and failed lookups alike, so every name is looked up again on
		// next use.
		functions.clear();
	}

	@Override
	public Object getProperty(String name) {
		return getFunction(name);
	}

	private static class LazyFunction implements MolangFunction {
		/** The function name. */
		private String name;

		/** The user-defined Molang expression. */
		private MolangEvaluator userFunction;

		private LazyFunction(String name) {
			this.name = name;
		}

		@Override
		public @Nullable Object evaluate(@NotNull MolangContext2<?> context, @NotNull MolangFunction.MolangArguments arguments) {
			// Only a ConditionContext entity can resolve functions; any other entity yields null
			// without a lookup.
			if (!(context.getEntity() instanceof ConditionContext entity)) {
				return null;
			}

			if (userFunction == null) {
				if (name == null) { // An error occurred previously
					return null;
				}

				userFunction = entity.findFunction(name);

				if (userFunction == null) {
					entity.reportError("User function not found: %s", name);
					// Clearing the name marks the failure, so the error is reported once and later
					// calls return null until refresh.
					name = null;
					return null;
				}
			}

			return entity.callFunction(context, userFunction, arguments);
		}
	}
}
