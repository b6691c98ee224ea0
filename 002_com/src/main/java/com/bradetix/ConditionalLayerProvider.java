package com.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;

import java.util.function.BiFunction;

/**
 * Decides whether a driven animation layer should be attached. Any one of
 * three triggers attaches it:
 * <ol>
 *   <li>model checking is enabled and the model's animations contain the
 *       qualified name;</li>
 *   <li>the context's clip lists contain the controller name;</li>
 *   <li>any of the required names maps to bone data that is not visible.</li>
 * </ol>
 *
 * @param <T> the data source type
 * @param <TModel> model type
 */
public class ConditionalLayerProvider<T extends ModelDataSource<?>, TModel>
        implements ConditionalProcessor<T, TModel> {
    /** The {@code namespace.name} key looked up in the model's animations. */
    final private String qualifiedName;
    /** The {@code namespace_ctrl_name} key looked up in the context's clip lists. */
    final private String controllerName;
    /**
     * May be null, which turns off the third trigger.
     */
    final private String[] requiredNames;
    final private boolean checkModel;
    final private ModelDataProvider<TModel> lookup;
    final private BiFunction<String, T, AnimationLayer<T>> factory;
    /**
     * Creates the provider.
     * 
     * @param namespace the namespace
     * @param name the name
     * @param requiredNames required names
     * @param checkModel whether to check model
     * @param lookup the lookup
     * @param factory the factory
     */
    public ConditionalLayerProvider(String namespace, String name,
            String[] requiredNames, boolean checkModel,
            ModelDataProvider<TModel> lookup,
            BiFunction<String, T, AnimationLayer<T>> factory) {
        // With namespace "a" and name "b" this gives "a.b" here and "a_ctrl_b" on the next line.
        this.qualifiedName = String.format("%s.%s", namespace, name);
        this.controllerName = String.format("%s_ctrl_%s", namespace, name);
        this.requiredNames = requiredNames;
        this.checkModel = checkModel;
        this.lookup = lookup;
        this.factory = factory;
    }

    @Override
    public ComponentFactory<T> process(TModel model, ModelRegistryData context) {
        boolean attach = false;
        // Triggers are tried in order and the first hit wins, so particles are only fetched when
        // neither of the first two matches. When checkModel is false, the animations are never
        // looked up.
        if (checkModel && lookup.getAnimations(model, context)
                .containsKey(qualifiedName)) {
            attach = true;
        } else if (context.getClipLists().containsKey(controllerName)) {
            attach = true;
        } else if (requiredNames != null) {
            final Object2ReferenceMap particles = lookup.getParticles(model, context);
            for (String target : requiredNames) {
                final BoneData data = (BoneData) particles.get(target);
                // A name missing from the particle map is skipped; only bone data that is present
                // and hidden attaches the layer.
                if (data != null && !data.isVisible()) {
                    attach = true;
                    break;
                }
            }
        }
        if (attach) {
            // Each call builds a new layer keyed by the qualified name.
            return (BoneRecycler, consumer) -> consumer
                    .accept(factory.apply(qualifiedName, BoneRecycler));
        } else {
            // When nothing matches, a no-op factory is returned rather than null.
            return (BoneRecycler, consumer) -> {
            };
        }
    }
}
