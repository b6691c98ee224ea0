// Stand-in for the Iris shaders mod's captured rendering state: ids of what is being drawn (nothing here: -1).
package net.irisshaders.iris.uniforms;

public final class CapturedRenderingState {
    public static final CapturedRenderingState INSTANCE = new CapturedRenderingState();

    public int getCurrentRenderedEntity() {
        return -1;
    }

    public int getCurrentRenderedBlockEntity() {
        return -1;
    }

    public int getCurrentRenderedItem() {
        return -1;
    }
}
