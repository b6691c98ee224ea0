package com.obretra.bradetix;

/**
 * Builds a model the native library hands over (ModelSyncManager.loadModel) into the client's
 * ModelData.
 */
public final class ModelLoader {
    private ModelLoader() {
    }

    /**
     * The model's data is read by the native library alone, which is not here, so no model can be
     * built: this fails, and the model store logs it (or, for an immediate load, passes it on).
     */
    public static ModelData load(ModelSource source, boolean immediate, boolean emissiveEnabled) {
        throw new IllegalStateException("Model data is read by the native library, which is not available");
    }
}
