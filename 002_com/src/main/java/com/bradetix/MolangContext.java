/*
 * Root scope for Molang evaluation: maps top-level names such as math, query, variable, context
 * and temp to the objects that serve them, with one-letter aliases bound to the same instance.
 * Resettable functions and refreshable scopes are collected once at construction, so
 * resetFunctions and resetScopes reach only what was bound then.
 */
package com.bradetix;

import com.obretra.bradetix.PropertyProvider;

import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.jetbrains.annotations.Nullable;

public class MolangContext implements PropertyProvider {
	protected final Object2ReferenceOpenHashMap<String, Object> bindings = new Object2ReferenceOpenHashMap<>();
	protected final MolangVariables variables = new MolangVariables();
	protected final PropertyCache context = new PropertyCache();
	protected final PropertyMap temps = new PropertyMap();
	private final List<ResettableFunction> functions;
	private final List<Refreshable> scopes;
	public MolangContext(@Nullable Map<String, Object> source) {
		// Caller entries go in first, so built-in names overwrite any clash.
		if(source != null) bindings.putAll(source);
		bindings.put("math", MathFunctions.INSTANCE);
		bindings.put("query", QueryFunctions.INSTANCE);
		bindings.put("q", QueryFunctions.INSTANCE);
		bindings.put("loop", ModelCommands.ENTRY_HANDLER);
		bindings.put("for_each", ModelCommands.RESIZE_HANDLER);
		bindings.put("variable", variables);
		bindings.put("v", variables);
		bindings.put("context", context);
		bindings.put("c", context);
		bindings.put("temp", temps);
		bindings.put("t", temps);
		// An object bound under two names appears twice here if it implements the interface, and
		// is then reset twice.
		functions = bindings.values().stream().filter(s -> s instanceof ResettableFunction).map(s -> (ResettableFunction) s).collect(Collectors.toList());
		scopes = bindings.values().stream().filter(s -> s instanceof Refreshable).map(s -> (Refreshable) s).collect(Collectors.toList());
	}

	@Override
	public Object getProperty(String name) {
		// Unknown names yield null.
		return bindings.get(name);
	}

	public void resetScopes() {
		for(Refreshable scope : scopes) {
			scope.refresh();
		}
	}

	public void resetFunctions() {
		for(ResettableFunction func : functions) {
			func.reset();
		}
	}
}
