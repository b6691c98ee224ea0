/*
 * Supplies a seat offset for an entity model as a coded animation layer. Parts are assigned first,
 * keeping only the first one, then resolveOffset asks two compat sources for a seat offset.
 * consumeView hands out the inner view only once both a part and an offset are present, and clear
 * drops both.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMap;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class ModelPartEntry implements AnimationLayer<VehicleOriginRenderer> {

    private final String name;
    private final PartView partView;
    private final VehicleOriginRenderer modelOwner;
    private ModelPartNode firstPart;
    private ModelHandler offset;

    public ModelPartEntry(
            VehicleOriginRenderer modelOwner,
            String name) {
        this.name = name;
        this.modelOwner = modelOwner;
        this.partView = new PartView();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String describe() {
        return "[Coded]";
    }

    @Nullable
    public Vector3f getOffset() {
        // Returned as a Vector3f, so ModelHandler is a Vector3f subtype.
        return offset;
    }

    @Override
    public void assignPart(List<ModelPartNode> parts, Object2ReferenceMap<String, List<MolangEvaluator>> map) {
         // The map is not used; an empty list sets the part to null, which stops consumeView from
         // producing a view.
         firstPart = parts.isEmpty() ? null : parts.get(0);
    }

    @Override
    public void resolveOffset(EntityRenderContext<VehicleOriginRenderer> context, EntityHolder<ModelLoader2<?>> entity, boolean isFirstPerson) {
        // Optional.or only queries PlaneCompat when the first source is empty. If neither yields a
        // value, the previous offset is left unchanged rather than cleared.
        ImmersiveAircraftCompat.getSeatOffset(context).or(() -> PlaneCompat.getSeatOffset(context)).ifPresent(value -> {
            offset = new ModelHandler(value);
            offset.setOffset(0f);
        });
    }

    @Override
    public void consumeView(Consumer<ModelLookup> consumer) {
        // Both fields must be set, so a missing part or a missing offset silently yields no view.
        if(firstPart == null || offset == null) return;
        consumer.accept(this.partView);
    }

    @Override
    public void clear() {
        firstPart = null;
        offset = null;
    }

    /**
     * Reads the owner's fields on every call, so the single instance made in the constructor
     * reflects later assignPart, resolveOffset and clear calls.
     */
    private class PartView implements ModelLookup {

        final ModelPartEntry owner;

        private PartView() {
            this.owner = ModelPartEntry.this;
        }

        @Override
        public ModelPartNode getSource() {
            return owner.firstPart;
        }

        @Override
        public Optional<ModelHandler> findByKey(EntityHolder<ModelLoader2<?>> key) {
            // The key is ignored; every lookup by key returns the same current offset, or empty
            // after clear.
            return Optional.ofNullable(owner.offset);
        }

        @Override
        public Optional<ModelHandler> findByName(EntityHolder<ModelLoader2<?>> key) {
            // Name and path lookups always return empty; only key lookups return an offset.
            return Optional.empty();
        }

        @Override
        public Optional<ModelHandler> findByPath(EntityHolder<ModelLoader2<?>> key) {
            return Optional.empty();
        }
    }
}
