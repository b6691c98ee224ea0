/*
 * Holds the display settings for one animated model: the model, its width and height, a part
 * index, x and y offsets, small and flipped flags, and a ModelState. Most fields are fixed once
 * the constructor runs. totalHeight and the render layer can still change afterwards, the first
 * through its public field and the second through setRenderLayer, so anyone holding the config can
 * alter them.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public class ModelDisplayConfig<T extends EntityAnimationHandler<?>> {
    private final T model;
    private final float width;
    private final float height;
    private final int partIndex;
    private final float offsetX;
    private final float offsetY;
    private final boolean small;
    private final boolean flipped;
    /**
     * Public and non-final, so callers can overwrite the value the constructor computed;
     * getTotalHeight returns whatever was stored last.
     */
    public float totalHeight;
    private final ModelState options;

    /**
     * Stays null until setRenderLayer is called, so getRenderLayer can return null before then.
     */
    protected JointHandle<T> renderLayer;

    public ModelDisplayConfig(
            T model,
            float width,
            float height,
            int partIndex,
            float offsetX,
            float offsetY,
            boolean small,
            boolean flipped,
            @NotNull ModelState options) {
        this.model = model;
        this.width = width;
        this.height = height;
        this.partIndex = partIndex;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        // Built from the part index plus the vertical offset, not from height: partIndex 2 and
        // offsetY 0.5f give 2.5f.
        this.totalHeight = partIndex + offsetY;
        this.small = small;
        this.flipped = flipped;
        this.options = options;
    }

    public float getTotalHeight() {
        return totalHeight;
    }

    public T getModel() {
        return model;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public int getPartIndex() {
        return partIndex;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public boolean isSmall() {
        return small;
    }

    public boolean isFlipped() {
        return flipped;
    }

    public JointHandle<T> getRenderLayer() {
        return renderLayer;
    }

    public void setRenderLayer(JointHandle<T> renderLayer) {
        this.renderLayer = renderLayer;
    }

    @NotNull
    public ModelState getOptions() {
        return options;
    }
}
