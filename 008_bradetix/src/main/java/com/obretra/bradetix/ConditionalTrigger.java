/*
 * Decides, each time process runs, whether a model part is active, and returns either an emitter
 * that hands a factory-built action on or one that does nothing. For modelName "zombie" and name
 * "arm", the part is looked up as "zombie.arm" and its controller as "zombie_ctrl_arm".
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;

import java.util.function.BiFunction;

public class ConditionalTrigger<T extends ModelDataType<?>, TModel> implements ApplyFunction<T, TModel> {
    private final String fullName;
    private final String controllerName;
    private final String[] requiredKeys;
    private final boolean checkModel;

    private final ModelLookup<TModel> lookup;
    private final BiFunction<String, T, ModifierAction<T>> factory;

    public ConditionalTrigger(String modelName, String name, String[] keys, boolean flag, ModelLookup<TModel> lookup, BiFunction<String, T, ModifierAction<T>> factory) {
        this.fullName = String.format("%s.%s", modelName, name);
        this.controllerName = String.format("%s_ctrl_%s", modelName, name);
        this.requiredKeys = keys;
        this.checkModel = flag;
        this.lookup = lookup;
        this.factory = factory;
    }

    @Override
    public ModifierEmitter<T> process(TModel model, SetterContext context) {
        boolean active = false;
        // Checks run in order and stop at the first hit: the model's key map (only when checkModel
        // is set), then the context's key map, then the required keys.
        if (checkModel && lookup.getKeyMap(model, context).containsKey(fullName)) {
            active = true;
        } else if (context.getKeyMap().containsKey(controllerName)) {
            active = true;
        } else if (requiredKeys != null) {
            Object2ReferenceMap<String, ModelDefinition> entries = lookup.getDataMap(model, context);
            for (String key : requiredKeys) {
                ModelDefinition entry = entries.get(key);
                // A key counts only when its entry exists and is not empty; one such key is
                // enough.
                if (entry != null && !entry.isEmpty()) {
                    active = true;
                    break;
                }
            }
        }

        if (active) {
            // Passes the action that the factory builds from the full dotted name and the first
            // argument to the second argument's accept.
            return (resources, heldItemProvider) -> heldItemProvider.accept(factory.apply(fullName, resources));
        }

        // Inactive parts get an emitter that ignores both arguments.
        return (variableProvider, setterContext) -> {
        };
    }
}
