/*
 * Generates this mod's advancement data: the provider gets a single generator, which builds a root
 * advancement and one child under it and hands each to the saver. The root must be saved first,
 * because save returns the holder that the child names as its parent.
 */
package net.soldavan.magicserver.datagen;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.soldavan.magicserver.MagicServerMod;
import net.soldavan.magicserver.advancement.FireworkLauncherTrigger;
import net.soldavan.magicserver.item.MMSItemRegistry;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementType;
import net.minecraft.advancements.critereon.PlayerTrigger;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.common.data.AdvancementProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import twilightforest.init.TFItems;

public class MMSAdvancementProvider extends AdvancementProvider {
    /**
     * The generator list holds only MMSAdvancements, so every advancement this provider writes
     * comes from its generate method.
     */
    public MMSAdvancementProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, ExistingFileHelper helper) {
        super(output, registries, helper, List.of(new MMSAdvancements()));
    }

    public static class MMSAdvancements implements AdvancementProvider.AdvancementGenerator {
        /**
         * The root uses the tick player criterion, which can be met on any player tick, and
         * carries the tab background texture. Its three display flags are all false, so it shows
         * no toast, sends no chat announcement and is not hidden.
         */
        @Override
        public void generate(HolderLookup.Provider registries, Consumer<AdvancementHolder> saver, ExistingFileHelper existingFileHelper) {
            // 根成就：麦吉克服务器
            AdvancementHolder root = Advancement.Builder.advancement()
                    .display(
                            TFItems.FIERY_SWORD,
                            Component.literal("麦吉克服务器"),
                            Component.literal("欢迎来到麦吉克服务器！"),
                            // 使用模组的成就背景图
                            ResourceLocation.fromNamespaceAndPath(MagicServerMod.MODID, "textures/gui/advancements/backgrounds/magic_background.png"),
                            AdvancementType.TASK,
                            false,
                            false,
                            false
                    )
                    .addCriterion("tick", PlayerTrigger.TriggerInstance.tick())
                    .save(saver, ResourceLocation.fromNamespaceAndPath(MagicServerMod.MODID, "root"), existingFileHelper);

            // The child passes null for the background, since the tab uses the root's. It is
            // granted when FireworkLauncherTrigger reports a shot with the launcher item, and it
            // is saved under the mod namespace.
            Advancement.Builder.advancement()
                    .parent(root)
                    .display(
                            (ItemLike) MMSItemRegistry.CHRISTMAS_FIREWORK_LAUNCHER.get(),
                            Component.literal("2025 圣诞纪念"),
                            Component.literal("参加 2025 年圣诞活动，虽然道具没赶上，但也算一个不错的纪念"),
                            null,
                            // 任务, 显示提示, 发送聊天框, 隐藏
                            AdvancementType.TASK, true, true, false
                    ).addCriterion(
                            "shot_christmas_firework_launcher",
                            FireworkLauncherTrigger.TriggerInstance.shotFireworkLauncher((ItemLike) MMSItemRegistry.CHRISTMAS_FIREWORK_LAUNCHER.get())
                    ).save(saver, ResourceLocation.fromNamespaceAndPath(MagicServerMod.MODID, "christmas_2025"), existingFileHelper);
        }
    }
}
