// Stand-in for Minecraft's DisplayInfo: how an advancement is shown (icon, title, description, tab background,
// frame) and announced (toast, chat), or hidden.
package net.minecraft.advancements;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public record DisplayInfo(ItemStack icon, Component title, Component description, ResourceLocation background,
        AdvancementType type, boolean showToast, boolean announceChat, boolean hidden) {
}
