// Stand-in for the Iris shaders mod's API: no shader pack runs here, so none is in use and there is never a shadow
// pass.
package net.irisshaders.iris.api.v0;

public final class IrisApi {
    private static final IrisApi INSTANCE = new IrisApi();

    public static IrisApi getInstance() {
        return INSTANCE;
    }

    public boolean isRenderingShadowPass() {
        return false;
    }

    public boolean isShaderPackInUse() {
        return false;
    }
}
