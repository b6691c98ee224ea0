// Stand-in for Mojang's GL state manager: binding a texture does nothing here (there is no GL).
package com.mojang.blaze3d.platform;

public final class GlStateManager {
    public static void _bindTexture(int texture) {
    }
}
