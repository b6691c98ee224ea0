/*
 * Routes every use of the Superb Warfare gun mod through one static flag. initCompat looks up the
 * mod's file in the loading list and sets the flag only when the mod's version is at least a fixed
 * minimum. When the flag is set, it also registers an ArmRenderHandler on the event bus. Every
 * other method checks the flag first and, when it is unset, returns false or null or does nothing.
 * initCompat must therefore run before the others, or they all act as if the mod were absent.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.LoadingModList;
import net.neoforged.fml.loading.moddiscovery.ModFileInfo;
import net.neoforged.neoforge.common.NeoForge;

import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;
import org.jetbrains.annotations.Nullable;

public class SuperbWarfareCompat {
    private static final String modId = "superbwarfare";
    /**
     * Written only by initCompat; it stays false if the mod is missing or older than the minimum.
     */
    private static boolean superbwarfareLoaded = false;

    public static void initCompat() {
        ModFileInfo modFileInfo = LoadingModList.get().getModFileById(modId);
        if (modFileInfo != null) {
            ArtifactVersion currentVersion = new DefaultArtifactVersion(modFileInfo.versionString());
            ArtifactVersion minimumVersion = new DefaultArtifactVersion("0.8.7.1");

            superbwarfareLoaded = currentVersion.compareTo(minimumVersion) >= 0;
        }

        if (superbwarfareLoaded) {
            NeoForge.EVENT_BUS.register(new ArmRenderHandler());
        }
    }

    public static boolean isGunStack(ItemStack itemStack) {
        if (superbwarfareLoaded) {
            return SuperbWarfareGunHelper.isGun(itemStack);
        }
        return false;
    }

    public static boolean isPlayerUsingGun(Player player) {
        if (superbwarfareLoaded) {
            return SuperbWarfareGunHelper.isUsingGun(player);
        }
        return false;
    }

    public static void renderGun(
            ItemStack itemStack,
            AttachmentSet attachmentSet,
            LivingEntity livingEntity,
            PoseStack poseStack,
            int packedLight,
            float partialTicks) {
        if (superbwarfareLoaded && SuperbWarfareGunHelper.isGun(itemStack)) {
            // Pushing and popping around the helper call throws away any transforms it leaves on
            // the top pose, so the caller's pose is unchanged afterwards.
            poseStack.pushPose();
            SuperbWarfareGunHelper.renderGun(itemStack, attachmentSet, livingEntity, poseStack, packedLight, partialTicks);
            poseStack.popPose();
        }
    }

    @Nullable
    public static LoopControl getAnimation(
            LivingEntity livingEntity,
            ModelDisplayConfig<? extends ActionEvent<? extends LivingEntity>> modelDisplayConfig,
            String actionId,
            AnimationLoopMode repeatMode) {
        if (superbwarfareLoaded) {
            var mainHandItem = livingEntity.getMainHandItem();
            // Only the main-hand item is checked; the action id and repeat mode reach the helper
            // only when that item is a gun.
            if (SuperbWarfareGunHelper.isGun(mainHandItem)) {
                return SuperbWarfareGunHelper.getAnimation(modelDisplayConfig, actionId, repeatMode);
            }
        }
        return null;
    }

    @Nullable
    public static LoopControl getItemAnimation(
            ItemStack itemStack,
            ModelDisplayConfig<? extends ActionEvent<? extends LivingEntity>> modelDisplayConfig) {
        if (superbwarfareLoaded) {
            // Unlike getGunAnimation, this does not check isGun, so the helper receives any item
            // stack whenever the mod is loaded.
            return SuperbWarfareGunHelper.getItemAnimation(modelDisplayConfig, itemStack);
        }
        return null;
    }

    @Nullable
    public static LoopControl getGunAnimation(
            ItemStack itemStack,
            ModelDisplayConfig<? extends ActionEvent<? extends LivingEntity>> modelDisplayConfig) {
        if (superbwarfareLoaded && SuperbWarfareGunHelper.isGun(itemStack)) {
            return SuperbWarfareGunHelper.getGunAnimation(modelDisplayConfig, itemStack);
        }
        return null;
    }

    @Nullable
    public static ResourceLocation getGunItemKey(ItemStack itemStack) {
        if (superbwarfareLoaded) {
            // Returns the registry key of any item, gun or not, while the mod is loaded; otherwise
            // it returns null.
            return BuiltInRegistries.ITEM.getKey(itemStack.getItem());
        }
        return null;
    }
}
