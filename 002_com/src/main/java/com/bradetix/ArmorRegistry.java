/*
 * Collects the processors that attach animation layers to a local player's model controller, and
 * for a given model turns them into a single consumer. The first bind call registers the default
 * processors. Each register helper wraps a layer factory in a provider that names its layers under
 * the fp.arm prefix. Those providers read animations, particles and equipment layers through the
 * shared ArmorDataProvider.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.world.entity.EquipmentSlot;

import org.apache.commons.lang3.function.TriFunction;

public class ArmorRegistry {
    private static final String ARM_PREFIX = "fp.arm";
    private static final ProviderRegistry<LocalPlayerModelController, ModelData> REGISTRY = new ProviderRegistry<>();

    private static void registerDefaults() {
        // 通用
        registerWithSuffixes("misc", null, true, (s, oo) -> new StaminaLayer<>(oo, s, 0.0f, new NoopEffect()));
        // When the third argument is null, the shared no-op effect is used instead of a texture
        // override.
        registerTriple("parallel", (s, oo, s1) -> new StaminaLayer<>(oo, s, 0.0f, s1 != null ? new TextureOverride(s1) : NoopEffect.INSTANCE, true));
        // 盔甲
        registerSlot("armor", (s, oo, slot) -> new StaminaLayer<>(oo, s, 0.0f, new SlotSelector(slot)));
    }

    public static Consumer<LocalPlayerModelController> bind(ModelData model, ModelRegistryData registryData) {
        // Defaults are added only while the registry is empty, so later binds reuse the processors
        // registered on the first call.
        if (REGISTRY.isEmpty()) {
            registerDefaults();
        }
        return REGISTRY.buildConsumer(model, registryData);
    }

    private static void registerSimple(String prefix, BiFunction<String, LocalPlayerModelController, AnimationLayer<LocalPlayerModelController>> factory) {
        registerWithFlag(prefix, false, factory);
    }

    private static void registerWithFlag(String prefix, boolean requiresOverride,
            BiFunction<String, LocalPlayerModelController, AnimationLayer<LocalPlayerModelController>> factory) {
        // For example, prefix misc gives the layer name fp.arm.misc.
        String fullName = String.format("%s.%s", ARM_PREFIX, prefix);
        // The model data and registry data are ignored here: the processor hands the consumer one
        // layer per controller, built from the full name.
        ConditionalProcessor<AbstractEntityRenderer, ModelData> processor = (model2, registryData) -> ((oo, animationConsumer) -> animationConsumer.accept(factory.apply(fullName, oo)));
        if (requiresOverride) {
            // With the flag set, controllers that are not override models get no layer from this
            // processor.
            processor = processor.filter((Predicate<LocalPlayerModelController>) oo -> oo instanceof OverrideModel);
        }
        REGISTRY.addProcessor(processor);
    }

    private static void registerWrapped(String prefix,
            BiFunction<String, LocalPlayerModelController, AnimationLayer<LocalPlayerModelController>> factory) {
        REGISTRY.addProcessor(new WrappedLayerProvider<LocalPlayerModelController, AbstractEntityRenderer, ModelData>(
                ARM_PREFIX, prefix, ArmorDataProvider.INSTANCE, factory));
    }

    private static void registerWithSuffixes(String prefix, String[] suffixes, boolean requiresOverride,
            BiFunction<String, LocalPlayerModelController, AnimationLayer<LocalPlayerModelController>> factory) {
        REGISTRY.addProcessor(new ConditionalLayerProvider<LocalPlayerModelController, AbstractEntityRenderer, ModelData>(
                ARM_PREFIX, prefix, suffixes, requiresOverride, ArmorDataProvider.INSTANCE, factory));
    }

    private static void registerTriple(String prefix,
            TriFunction<String, LocalPlayerModelController, String, AnimationLayer<LocalPlayerModelController>> factory) {
        REGISTRY.addProcessor(new TripleLayerProvider<LocalPlayerModelController, AbstractEntityRenderer, ModelData>(ARM_PREFIX, prefix, true,
                ArmorDataProvider.INSTANCE, factory));
    }

    private static void registerSlot(String prefix,
            TriFunction<String, LocalPlayerModelController, EquipmentSlot, AnimationLayer<LocalPlayerModelController>> factory) {
        REGISTRY.addProcessor(new SlotLayerProvider<LocalPlayerModelController, AbstractEntityRenderer, ModelData>(ARM_PREFIX, prefix,
                ArmorDataProvider.INSTANCE, factory));
    }

    /**
     * Reads all three data sets straight from the model data and never consults the registry data,
     * so one stateless instance is shared by every provider.
     */
    private static class ArmorDataProvider implements ModelDataProvider<ModelData> {
        static final ArmorDataProvider INSTANCE = new ArmorDataProvider();

        @Override
        public Object2ReferenceMap<String, IndexedEntryGroup> getAnimations(ModelData model, ModelRegistryData registryData) {
            return model.getAnimations();
        }

        @Override
        public Object2ReferenceMap<String, BoneData> getParticles(ModelData model, ModelRegistryData registryData) {
            return model.getParticles();
        }

        @Override
        public EquipmentModelResolver getLayers(ModelData model, ModelRegistryData registryData) {
            return model.getLayerData().getResolver();
        }
    }
}
