/*
 * Client GUI mixin that changes how the extended build tool window labels structure-pack
 * categories and subcategories. Each redirect intercepts one setText call and builds a translation
 * key from the category's pack path and sub-path. It uses that key if the current language defines
 * it, and otherwise a common key under blueprints.minecolonies. Both keep a capitalised fallback
 * derived from the id.
 */
package net.soldavan.magicserver.mixin.structurize;

import com.ldtteam.blockui.controls.ButtonImage;
import com.ldtteam.blockui.controls.Tooltip;
import com.ldtteam.structurize.client.gui.WindowExtendedBuildTool;
import com.ldtteam.structurize.storage.StructurePacks;
import com.llamalad7.mixinextras.sugar.Local;

import java.nio.file.Path;
import java.util.Locale;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Pseudo lets the mixin name a target class that may be absent when mixins are applied.
 */
@Pseudo
@Mixin(WindowExtendedBuildTool.class)
public class WindowExtendedBuildToolMixin {
	/**
	 * The component built by the original code is discarded. category and id are captured from
	 * onUpdate's locals by name, so the injection depends on those local names in the target
	 * method.
	 */
	@Redirect(method = "onUpdate", at = @At(value = "INVOKE", target = "Lcom/ldtteam/blockui/controls/Tooltip;setText(Lnet/minecraft/network/chat/MutableComponent;)V"))
	private void redirectSetText(Tooltip instance, MutableComponent mutableComponent, @Local(name = "category") StructurePacks.Category category, @Local(name = "id") String id) {
		Path path = category.packMeta.getPath();
		// Example: a pack path of packs/homes with subPath town/houses gives the key
		// packs.homes.town.houses.
		String key = path.resolve(category.subPath).toString().replace('/', '.');
		String customTranslationKey = "structurize.gui.buildtool." + key;
		// Only the first letter is upper-cased, so the id houses becomes Houses.
		String fallbackName = id.substring(0, 1).toUpperCase(Locale.US) + id.substring(1);
		Language language = Language.getInstance();
		if (language.has(customTranslationKey)) {
			Component categoryName = Component.translatableWithFallback(customTranslationKey, fallbackName);
			instance.setText(categoryName);
		} else {
			// The common key uses the bare id. translatableWithFallback still shows fallbackName
			// if this key is missing too.
			String commonTranslationKey = "structurize.gui.buildtool."+"blueprints.minecolonies."+id;
			Component categoryName = Component.translatableWithFallback(commonTranslationKey, fallbackName);
			instance.setText(categoryName);
		}
	}

	@Redirect(method = "handleSubCat", at = @At(value = "INVOKE", target = "Lcom/ldtteam/blockui/controls/ButtonImage;setText(Lnet/minecraft/network/chat/Component;)V"))
	private void redirectSubCatSetText(ButtonImage instance, Component component
			,@Local(name = "subCat") StructurePacks.Category subCat, @Local(name = "id") String id
	) {
		Path path = subCat.packMeta.getPath();
		String key = path.resolve(subCat.subPath).toString().replace('/', '.');
		String customTranslationKey = "structurize.gui.buildtool." + key;
		// Keeps the segment after the last slash, so the id fundamentals/roads gives roads, which
		// the next line turns into Roads.
		String fallbackDescString = id.split("/")[id.split("/").length - 1];
		fallbackDescString = fallbackDescString.substring(0, 1).toUpperCase(Locale.US) + fallbackDescString.substring(1);
		Language language = Language.getInstance();
		if (language.has(customTranslationKey)) {
			Component categoryName = Component.translatableWithFallback(customTranslationKey, fallbackDescString);
			instance.setText(categoryName);
		} else {
			// Unlike onUpdate, the common key here uses the whole sub-path with slashes turned to
			// dots. For example, town/houses gives blueprints.minecolonies.town.houses.
			String commonTranslationKey = "structurize.gui.buildtool."+"blueprints.minecolonies."+ subCat.subPath.replace('/', '.');
			Component categoryName = Component.translatableWithFallback(commonTranslationKey, fallbackDescString);
			instance.setText(categoryName);
		}
	}
}
