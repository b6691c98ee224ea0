/*
 * Mixin accessor that returns the texture manager's byPath map of textures keyed by identifier;
 * the field's own map is returned, so edits change the manager's contents.
 */
package com.obretra.bradetix.mixin.client;

import java.util.Map;

import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(TextureManager.class)
public interface TextureManagerAccessor {

    @Accessor(value = "byPath")
    Map<Identifier, AbstractTexture> getByPath();
}
