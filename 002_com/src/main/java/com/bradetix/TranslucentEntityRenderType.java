/*
 * Supplies one render type per texture identifier. Each copies the state of the game's translucent
 * entity render type under its own name and reports false for sorting on upload. get memoizes the
 * instances, so repeated lookups with an equal identifier return the same object.
 */
package com.bradetix;

import com.obretra.bradetix.mixin.client.RenderTypeAccessor;

import java.util.function.Function;

import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;

public class TranslucentEntityRenderType extends RenderType {

	private static final Function<Identifier, RenderType> CACHE = Util.memoize(TranslucentEntityRenderType::new);

	public TranslucentEntityRenderType(Identifier identifier) {
		super("entity_translucent_ysm", ((RenderTypeAccessor) RenderTypes.entityTranslucent(identifier)).getState());
	}

	public static RenderType get(Identifier id) {
		return CACHE.apply(id);
	}

	public boolean sortOnUpload() {
		return false;
	}
}
