package com.bradetix;

/**
 * How an entity is drawn in one frame, as PreviewRenderer snapshots it: the debug overlay, the
 * shadow pass, the skin preview, slim arms, a GUI preview, the name tag pass, and whether the
 * render data is built at once. What the snapshot does not carry (first person, sleeping, the
 * local player...) reads false.
 */
public class RenderContext {
    private final boolean debugOverlay;
    private final boolean shadowPass;
    private final boolean skinPreview;
    private final boolean slimModel;
    private final boolean guiPreview;
    private final boolean nameTag;
    private final boolean immediate;

    public RenderContext(boolean debugOverlay, boolean shadowPass, boolean skinPreview, boolean slimModel, boolean guiPreview,
                         boolean nameTag, boolean immediate) {
        this.debugOverlay = debugOverlay;
        this.shadowPass = shadowPass;
        this.skinPreview = skinPreview;
        this.slimModel = slimModel;
        this.guiPreview = guiPreview;
        this.nameTag = nameTag;
        this.immediate = immediate;
    }

    public boolean isShadowPass() {
        return shadowPass;
    }

    public boolean isGuiPreview() {
        return guiPreview;
    }

    public boolean isInventory() {
        return guiPreview;
    }

    public boolean isSneaking() {
        return false;
    }

    public boolean isGuiRender() {
        return guiPreview;
    }

    public boolean isPreview() {
        return skinPreview;
    }

    public boolean isItemDisplay() {
        return skinPreview;
    }

    public boolean isSelected() {
        return debugOverlay;
    }

    public boolean isHovered() {
        return debugOverlay;
    }

    public boolean isOutline() {
        return debugOverlay;
    }

    public boolean isThirdPerson() {
        return nameTag;
    }

    public boolean isVisible() {
        return nameTag;
    }

    public boolean isActive() {
        return immediate;
    }

    /** Whether the frame's pose can be read yet (render data built at once). */
    public boolean isReady() {
        return immediate;
    }

    /** A GUI preview draws whatever the entity's own checks say. */
    public boolean isForced() {
        return guiPreview;
    }

    public boolean isFirstPerson() {
        return false;
    }

    public boolean isSleeping() {
        return false;
    }

    public boolean isSelf() {
        return false;
    }

    public boolean isHidden() {
        return false;
    }

    public boolean isInvisible() {
        return false;
    }

    public boolean isSpectator() {
        return false;
    }

    public boolean hasGlow() {
        return false;
    }

    public boolean isFlashing() {
        return false;
    }
}
