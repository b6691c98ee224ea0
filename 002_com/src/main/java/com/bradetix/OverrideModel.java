package com.bradetix;

/**
 * An animator that runs on the model clock (ModelUtils.getModelTicks) instead of its entity's age,
 * for a preview: its player state, whether it animates, and the preview's info.
 */
public interface OverrideModel {
    PlayerStateSync getRenderer(ModelLoader2<?> entity);

    void setRenderEnabled(boolean enabled);

    SongInfo getPreviewState();
}
