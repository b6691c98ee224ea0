package com.obretra.bradetix;

import com.atsuishio.superbwarfare.item.gun.GunItem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * Superb Warfare's guns as the model sees them; called only behind SuperbWarfareCompat's loaded
 * flag. Gun animations take the keys ItemTacRegistry holds: "tac:" + action + "$" + item id.
 */
public class SuperbWarfareGunHelper {

    public static boolean isGun(ItemStack itemStack) {
        return itemStack.getItem() instanceof GunItem;
    }

    /**
     * A player aiming the gun in the main hand: Superb Warfare draws that player itself.
     */
    public static boolean isUsingGun(Player player) {
        return isGun(player.getMainHandItem()) && player.isUsingItem();
    }

    /**
     * Draws the off-hand gun at the model's left-hand attachment; a model without one draws none.
     */
    public static void renderGun(ItemStack itemStack, AttachmentSet attachmentSet, LivingEntity livingEntity, PoseStack poseStack, int packedLight, float partialTicks) {
        if (ModelLayerChecker.hasLayer(poseStack, attachmentSet.leftAttachments())) {
            return;
        }
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.getEntityRenderDispatcher().getItemInHandRenderer().renderItem(livingEntity, itemStack,
                ItemDisplayContext.THIRD_PERSON_LEFT_HAND, true, poseStack, minecraft.renderBuffers().bufferSource(), packedLight);
    }

    /**
     * Plays "tac:" + actionId when the model has it; null lets the caller go on.
     */
    @Nullable
    public static LoopControl getAnimation(ModelDisplayConfig<? extends ActionEvent<? extends LivingEntity>> modelDisplayConfig, String actionId, AnimationLoopMode repeatMode) {
        return play(modelDisplayConfig, "tac:" + actionId, repeatMode);
    }

    @Nullable
    public static LoopControl getItemAnimation(ModelDisplayConfig<? extends ActionEvent<? extends LivingEntity>> modelDisplayConfig, ItemStack itemStack) {
        return play(modelDisplayConfig, "tac:item$" + BuiltInRegistries.ITEM.getKey(itemStack.getItem()), AnimationLoopMode.LOOP);
    }

    @Nullable
    public static LoopControl getGunAnimation(ModelDisplayConfig<? extends ActionEvent<? extends LivingEntity>> modelDisplayConfig, ItemStack itemStack) {
        return play(modelDisplayConfig, "tac:hold$" + BuiltInRegistries.ITEM.getKey(itemStack.getItem()), AnimationLoopMode.LOOP);
    }

    @Nullable
    private static LoopControl play(ModelDisplayConfig<? extends ActionEvent<? extends LivingEntity>> modelDisplayConfig, String animation, AnimationLoopMode mode) {
        if (modelDisplayConfig.getModel().findModelPart(animation) == null) {
            return null;
        }
        modelDisplayConfig.getRenderLayer().setAnimation(animation, mode);
        return LoopControl.CONTINUE;
    }
}
