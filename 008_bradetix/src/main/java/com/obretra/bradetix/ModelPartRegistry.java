/*
 * Builds appliers that attach part modifiers to a model rig from one static registry. The default
 * entries are added by registerDefaults on the first createModelApplier call that finds the
 * registry empty. Each register overload wraps a factory in a different entry kind, and every
 * entry uses the "fp.arm" prefix. Every entry also shares DefaultAccessor, which reads the effect,
 * override and data maps from the rig.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;

import java.util.function.BiFunction;
import java.util.function.Consumer;

import net.minecraft.class_1304;

import org.apache.commons.lang3.function.TriFunction;

public class ModelPartRegistry {
    private static final String ARM_PREFIX = "fp.arm";
    private static final Registry<ModelPartContext, ModelRig> registry = new Registry<>();

    private static void registerDefaults() {
        // Goes to the four-argument overload and becomes a MultiSourcePartEntry with null sources
        // and ignoreState set to true.
        register("misc", null, true, (name, context) -> new SimplePartModifier<>(context, name, 0.0f, new NoOpProvider()));
        // The three-parameter lambda selects the TriFunction overload; a null string parameter
        // gives the shared NoOpProvider, any other value a NamedPartProvider for it.
        register("parallel", (name, context, param) -> new SimplePartModifier<>(context, name, 0.0f, param != null ? new NamedPartProvider(param) : NoOpProvider.INSTANCE, true));
        // The three-parameter lambda selects the TriFunction overload, so the factory receives an
        // equipment slot.
        registerSimple("armor", (name, context, eqSlot) -> new SimplePartModifier<>(context, name, 0.0f, new EquipmentSlotProvider(eqSlot)));
    }

    public static Consumer<ModelPartContext> createModelApplier(ModelRig rig, SetterContext context) {
        // The defaults are registered lazily on first use
        if (registry.isEmpty()) {
            registerDefaults();
        }
        return registry.createApplier(rig, context);
    }

    /**
     * Shorthand for the modelOnly=false form, which applies to every context.
     */
    private static void register(String id, BiFunction<String, ModelPartContext, PartModifier<ModelPartContext>> factory) {
        register(id, false, factory);
    }

    private static void register(String id, boolean modelOnly, BiFunction<String, ModelPartContext, PartModifier<ModelPartContext>> factory) {
        // For example, id "misc" gives the group id "fp.arm.misc".
        String groupId = String.format("%s.%s", ARM_PREFIX, id);
        // The rig and map arguments go unused; each context gets a new modifier from the factory,
        // named with the group id, which is handed to the applier.
        ApplyFunction<ModelDataType, ModelRig> function = (rig, map) -> (context, applier) -> applier.accept(factory.apply(groupId, context));
        if (modelOnly) {
            // With modelOnly set, only contexts that are ModelContext instances get the modifier.
            function = function.withFilter(context -> context instanceof ModelContext);
        }
        registry.add(function);
    }

    private static void registerSimple(String id, BiFunction<String, ModelPartContext, PartModifier<ModelPartContext>> factory) {
        registry.add(new SimplePartEntry(ARM_PREFIX, id, DefaultAccessor.INSTANCE, factory));
    }

    private static void register(String id, String[] sources, boolean ignoreState, BiFunction<String, ModelPartContext, PartModifier<ModelPartContext>> factory) {
        registry.add(new MultiSourcePartEntry(ARM_PREFIX, id, sources, ignoreState, DefaultAccessor.INSTANCE, factory));
    }

    private static void register(String id, TriFunction<String, ModelPartContext, String, PartModifier<ModelPartContext>> factory) {
        registry.add(new StringParamPartEntry(ARM_PREFIX, id, true, DefaultAccessor.INSTANCE, factory));
    }

    /**
     * Shares the name registerSimple with the BiFunction form; the factory's arity picks between
     * them.
     */
    private static void registerSimple(String id, TriFunction<String, ModelPartContext, class_1304, PartModifier<ModelPartContext>> factory) {
        registry.add(new EquipmentPartEntry(ARM_PREFIX, id, DefaultAccessor.INSTANCE, factory));
    }

    /**
     * A single shared instance that takes every map from the rig itself; the SetterContext
     * argument goes unused.
     */
    private static class DefaultAccessor implements PartDataAccessor {
        static final DefaultAccessor INSTANCE = new DefaultAccessor();

        public Object2ReferenceMap<String, PartEffect> getRigEffectMap(ModelRig context, SetterContext map) {
            return context.getEffectMap();
        }

        public Object2ReferenceMap<String, ModelDefinition> getRigOverrideMap(ModelRig context, SetterContext map) {
            return context.getOverrideMap();
        }

        public ModelDataMap getRigDataMap(ModelRig context, SetterContext map) {
            // The data map comes from the rig's tracker, not from the rig directly.
            return context.getTracker().getData();
        }

        // The accessor is used raw, so these take Object and delegate to the typed methods
        @Override
        public ModelDataMap getDataMap(Object context, SetterContext map) {
            return getRigDataMap((ModelRig) context, map);
        }

        @Override
        public Object2ReferenceMap getOverrideMap(Object context, SetterContext map) {
            return getRigOverrideMap((ModelRig) context, map);
        }

        @Override
        public Object2ReferenceMap getEffectMap(Object context, SetterContext map) {
            return getRigEffectMap((ModelRig) context, map);
        }
    }
}
