// Stand-in for the Iris shaders mod's PBR texture loader: finds the normal and specular textures of a texture.
package net.irisshaders.iris.pbr.loader;

import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.server.packs.resources.ResourceManager;

public interface PBRTextureLoader<T extends AbstractTexture> {
    default void load(T texture, ResourceManager resourceManager, PBRTextureConsumer pbrTextureConsumer) {
    }

    /** The Fabric form (intermediary names). */
    default void load(net.minecraft.class_1044 texture, net.minecraft.class_3300 resourceManager, PBRTextureConsumer pbrTextureConsumer) {
    }

    interface PBRTextureConsumer {
        void acceptNormalTexture(AbstractTexture texture);

        void acceptSpecularTexture(AbstractTexture texture);
    }
}
