/*
 * Renders players through an animation controller attached as a capability, not through a fixed
 * player model. The constructor installs three layers. Each entity-typed entry point (m_7392_,
 * m_5478_, m_6512_, m_7649_) casts to AbstractClientPlayer and forwards to the matching player
 * method. Rendering posts an ArmRenderPostEvent first, so a listener can cancel the draw or supply
 * the texture. Name visibility combines a distance limit, the team setting and several checks on
 * the local player. Name tags may stack a scoreboard line above the name.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.Team;
import net.minecraftforge.common.MinecraftForge;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Forge120PlayerModelRenderer extends AbstractAnimatableRenderer {
    public Forge120PlayerModelRenderer(EntityRendererProvider.Context context) {
        super(context);
        // Layers are added in this order: held item, then wings, then parrot.
        addLayer(new HeldItemRenderer(context.m_234598_()));
        addLayer(new ElytraWingsLayer(context));
        addLayer(new ParrotLayer(context));
    }

    public void renderPlayer(AbstractClientPlayer abstractClientPlayer, float f, float f2, PoseStack poseStack, MultiBufferSource multiBufferSource, int i) {
        // Players without the capability yield null here and are not drawn at all.
        AbstractModelController animatableModelController = (AbstractModelController) abstractClientPlayer.getCapability(AnimationCapability.CAPABILITY).orElse(null);
        if (animatableModelController == null) {
            return;
        }
        ArmRenderPostEvent armRenderPostEvent = new ArmRenderPostEvent(abstractClientPlayer, animatableModelController.getAnimatedEntity(), animatableModelController.getCurrentModel());
        // Forge's post returns true when a listener cancels the event, which skips the draw.
        // Otherwise the texture is read back from the event, so listeners may replace it.
        if (MinecraftForge.EVENT_BUS.post(armRenderPostEvent)) {
            return;
        }
        renderModel(animatableModelController, armRenderPostEvent.getTexture(), f, f2, poseStack, multiBufferSource, i);
    }

    public void renderPlayer(LocalPlayerPreview localPlayerPreview, float f, float f2, PoseStack poseStack, MultiBufferSource multiBufferSource, int i) {
        // The preview has no event step and passes a null texture to renderModel.
        renderModel(localPlayerPreview, null, f, f2, poseStack, multiBufferSource, i);
    }

    public RenderType getRenderType(PlayerModelController playerModelController, float f, PoseStack poseStack, @Nullable MultiBufferSource multiBufferSource, @Nullable VertexConsumer vertexConsumer, int i, ResourceLocation resourceLocation) {
        return RenderType.m_110473_(resourceLocation);
    }

    public boolean shouldShowName(AbstractClientPlayer abstractClientPlayer) {
        // This value is a squared distance, so it is compared with f * f. With 64 the limit is
        // 4096, and with 32 it is 1024.
        double distanceSq = this.f_114476_.m_114471_(abstractClientPlayer);
        float f = abstractClientPlayer.m_20163_() ? 32.0f : 64.0f;
        if (distanceSq >= f * f) {
            return false;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer localPlayer = minecraft.f_91074_;
        if (localPlayer == null) {
            return false;
        }
        // z feeds every visible result below. If m_20177_ reports true for the local player, no
        // branch can show the name.
        boolean z = !abstractClientPlayer.m_20177_(localPlayer);
        // When the player is the local player, the team switch is skipped and only the final check
        // applies.
        if (abstractClientPlayer != localPlayer) {
            Team team = abstractClientPlayer.m_5647_();
            Team otherTeam = localPlayer.m_5647_();
            if (team != null) {
                // Only a team on the rendered player selects a branch. Without one, control falls
                // through to the final check.
                switch (team.m_7470_()) {
                    case ALWAYS:
                        return z;
                    case NEVER:
                        return false;
                    case HIDE_FOR_OTHER_TEAMS:
                        // If the local player has no team, only z counts. Otherwise both must
                        // share a team per m_83536_, and either m_6259_ or z must hold.
                        return otherTeam == null ? z : team.m_83536_(otherTeam) && (team.m_6259_() || z);
                    case HIDE_FOR_OWN_TEAM:
                        // This is the reverse of the case above: with a local team, the name shows
                        // only to players on a different team and only if z holds.
                        return otherTeam == null ? z : !team.m_83536_(otherTeam) && z;
                    default:
                        // This is reached only for a constant outside the four listed cases.
                        throw new IncompatibleClassChangeError();
                }
            }
        }
        // Besides m_91404_ and z, the name stays hidden for the entity returned by m_91288_ and
        // when m_20160_ is true.
        return Minecraft.m_91404_() && abstractClientPlayer != minecraft.m_91288_() && z && !abstractClientPlayer.m_20160_();
    }

    @NotNull
    public ResourceLocation getTextureLocation(AbstractClientPlayer abstractClientPlayer) {
        // Uses the controller's custom texture if the capability is present. Otherwise it uses the
        // missing-texture location.
        return (ResourceLocation) abstractClientPlayer.getCapability(AnimationCapability.CAPABILITY).map((controller) -> {
            return ((AbstractModelController) controller).getCustomTexture();
        }).orElse(MissingTextureAtlasSprite.m_118071_());
    }

    protected void renderNameTag(AbstractClientPlayer abstractClientPlayer, Component component, PoseStack poseStack, MultiBufferSource multiBufferSource, int i) {
        double distanceSq = this.f_114476_.m_114471_(abstractClientPlayer);
        // This push must pair with the pop at the end, because the score line shifts the pose.
        poseStack.m_85836_();
        // The score line appears only within a squared distance of 100, which is 10 units.
        if (distanceSq < 100.0d) {
            Scoreboard scoreboard = abstractClientPlayer.m_36329_();
            // Display slot 2 is read. If no objective is set there, only the plain name is drawn.
            Objective objective = scoreboard.m_83416_(2);
            if (objective != null) {
                // The text reads as the score value, a space, then the objective's display name.
                // super is called directly, because this class's m_7649_ routes back into
                // renderNameTag and would recurse.
                super.m_7649_(abstractClientPlayer, Component.m_237113_(Integer.toString(scoreboard.m_83471_(abstractClientPlayer.m_6302_(), objective).m_83400_())).m_130946_(" ").m_7220_(objective.m_83322_()), poseStack, multiBufferSource, i);
                // Raises the pose so the name drawn next sits above the score line.
                poseStack.m_85837_(0.0d, 0.25875d, 0.0d);
            }
        }
        super.m_7649_(abstractClientPlayer, component, poseStack, multiBufferSource, i);
        poseStack.m_85849_();
    }

    @Override
    public boolean m_6512_(LivingEntity livingEntity) {
        // Any entity that is not an AbstractClientPlayer fails this cast with ClassCastException.
        // The same holds for the other entity-typed forwarders below.
        return shouldShowName((AbstractClientPlayer) livingEntity);
    }

    @Override
    public RenderType getRenderType(AbstractModelController abstractModelController, float f, PoseStack poseStack, @Nullable MultiBufferSource multiBufferSource, @Nullable VertexConsumer vertexConsumer, int i, ResourceLocation resourceLocation) {
        // Narrows the controller to PlayerModelController. Any other controller type throws here.
        return getRenderType((PlayerModelController) abstractModelController, f, poseStack, multiBufferSource, vertexConsumer, i, resourceLocation);
    }

    public void m_7392_(LivingEntity livingEntity, float f, float f2, PoseStack poseStack, MultiBufferSource multiBufferSource, int i) {
        renderPlayer((AbstractClientPlayer) livingEntity, f, f2, poseStack, multiBufferSource, i);
    }

    @NotNull
    public ResourceLocation m_5478_(Entity entity) {
        return getTextureLocation((AbstractClientPlayer) entity);
    }

    @Override
    protected void m_7649_(Entity entity, Component component, PoseStack poseStack, MultiBufferSource multiBufferSource, int i) {
        renderNameTag((AbstractClientPlayer) entity, component, poseStack, multiBufferSource, i);
    }

    public boolean m_6512_(Entity entity) {
        return shouldShowName((AbstractClientPlayer) entity);
    }

    public void m_7392_(Entity entity, float f, float f2, PoseStack poseStack, MultiBufferSource multiBufferSource, int i) {
        renderPlayer((AbstractClientPlayer) entity, f, f2, poseStack, multiBufferSource, i);
    }
}
