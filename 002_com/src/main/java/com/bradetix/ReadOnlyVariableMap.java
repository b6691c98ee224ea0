/*
 * Holds a snapshot of named Molang evaluators: the map is copied, so later changes to the source
 * are not seen, and the returned view refuses modification.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.util.Map;

public class ReadOnlyVariableMap {
	private final Map<String, MolangEvaluator> variables;
	public ReadOnlyVariableMap(Map<String, MolangEvaluator> variables) {
		this.variables = Object2ReferenceMaps.unmodifiable(new Object2ReferenceOpenHashMap<>(variables));
	}

	public Map<String, MolangEvaluator> getVariables() {
		return variables;
	}
}
