package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.class_2487;
import net.minecraft.class_2520;

import org.jetbrains.annotations.NotNull;

/**
 * The data object is created lazily and then reused, so every method sees the same instance.
 */
public class ModelIdSerializer implements DataSerializer<ModelIdData> {

    public static final DataKey<ModelIdData> KEY = DataKeyFactory.create("model_id", ModelIdData.class, ModelIdSerializer.class);

    private ModelIdData data = null;

    @NotNull
    @Override
    public Optional<ModelIdData> getCapability() {
        // Never empty, because the data is created on demand.
        return Optional.of(getOrCreateData());
    }

    @NotNull
    private ModelIdData getOrCreateData() {
        if (data == null) {
            data = new ModelIdData();
        }
        return data;
    }

    @Override
    public void loadNBT(class_2520 tag) {
        // Tags of any other type are ignored and leave the current data unchanged.
        if (tag instanceof class_2487 compound) {
            getOrCreateData().deserializeNBT(compound);
        }
    }

    @Override
    public class_2520 saveNBT() {
        return getOrCreateData().serializeNBT();
    }

    @Override
    public void copyFrom(@NotNull DataSerializer<ModelIdData> serializer) {
        // The argument must be a ModelIdSerializer, or the cast throws ClassCastException.
        this.getOrCreateData().copyFrom(((ModelIdSerializer) serializer).getOrCreateData());
    }
}
