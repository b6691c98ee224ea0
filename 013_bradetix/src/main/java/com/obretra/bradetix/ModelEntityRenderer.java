/*
 * Draws player entities using the model and location stored in each player's capability, sharing
 * one PlayerModelData instance that every render call overwrites before use. The main render
 * override fills that data, posts a Forge event that can cancel drawing, and draws only when
 * ModelCache holds animations for the resolved location. The other overrides decide visibility
 * from distance and team rules, add a score line above the name tag, and read the scale values
 * from the shared data.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.scoreboard.Score;
import net.minecraft.scoreboard.ScoreObjective;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.scoreboard.Team;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.common.MinecraftForge;

public class ModelEntityRenderer
        extends BaseModelRenderer<PlayerModelData> {

    public ModelEntityRenderer(EntityRendererManager entityRendererManager) {
        // One PlayerModelData is created per renderer, so every entity drawn by this renderer
        // reuses it and getModelData returns whatever the latest player render set.
        super(entityRendererManager, new HandItemModel(), new PlayerModelData());
    }

    @ClientOnly
    @Override
    public void func_225623_a_(Entity entity, float f, float f2, MatrixStack matrixStack, IRenderTypeBuffer iRenderTypeBuffer, int i) {
        if (this.modelData != null && (entity instanceof PlayerEntity)) {
            PlayerEntity playerEntity = (PlayerEntity) entity;
            // The shared data is updated only when the capability is present; otherwise it keeps
            // the values from an earlier call.
            playerEntity.getCapability(PlayerCapabilities.modelCapability).ifPresent(playerCapability -> {
                this.modelData.setPlayer(playerEntity);
                this.modelData.setLocation(ResourcePaths.mainPath(playerCapability.getLocation()));
                this.modelData.setModel(playerCapability.getModel());
            });
            // A Forge event bus post returns true when a listener cancels the event, which skips
            // drawing this player entirely.
            if (MinecraftForge.EVENT_BUS.post(new PlayerModelRenderEvent(playerEntity, this.modelData, ResourcePaths.stripLastFive(this.modelData.getLocation())))) {
                return;
            }
        }
        // This lookup also runs for non-player entities and when the player branch was skipped,
        // using whatever the shared data currently holds.
        ResourceLocation orExtractModelLocation = ModelCapabilityProvider.getModelLocation(this.modelData);
        if (ModelCache.getInstance().getAnimations().get(orExtractModelLocation) != null) {
            super.func_225623_a_(entity, f, f2, matrixStack, iRenderTypeBuffer, i);
        }
    }

    @ClientOnly
    @Override
    public RenderType getRenderType(Object obj, float f, MatrixStack matrixStack, @Nullable IRenderTypeBuffer iRenderTypeBuffer, @Nullable IVertexBuilder iVertexBuilder, int i, ResourceLocation resourceLocation) {
        // Every argument except the resource location is ignored when choosing the render type.
        return RenderType.func_228644_e_(resourceLocation);
    }

    @ClientOnly
    @Override
    public boolean func_177070_b(Entity entity) {
        double distanceSq = this.field_76990_c.func_229099_b_(entity);
        // The limit is squared before comparing: 32 gives 1024 and 64 gives 4096.
        float f = entity.func_226273_bm_() ? 32.0f : 64.0f;
        if (distanceSq >= f * f) {
            return false;
        }
        Minecraft minecraft = Minecraft.func_71410_x();
        ClientPlayerEntity clientPlayerEntity = minecraft.field_71439_g;
        if (clientPlayerEntity == null) {
            return false;
        }
        boolean shouldRenderInvisiblePlayerWithOutline = !entity.func_98034_c((PlayerEntity) clientPlayerEntity);
        // Team visibility rules apply only to entities other than the local player; the local
        // player and entities with no team fall through to the general check below.
        if (entity != clientPlayerEntity) {
            Team team = entity.func_96124_cp();
            Team playerTeam = clientPlayerEntity.func_96124_cp();
            if (team != null) {
                switch (team.func_178770_i()) {
                    case ALWAYS:
                        return shouldRenderInvisiblePlayerWithOutline;
                    case NEVER:
                        return false;
                    case HIDE_FOR_OTHER_TEAMS:
                        // With no team on the local player this reduces to the flag alone;
                        // otherwise both teams must match under the team check, and then either
                        // the team flag or the visibility flag allows drawing.
                        return playerTeam == null ? shouldRenderInvisiblePlayerWithOutline : team.func_142054_a(playerTeam) && (team.func_98297_h() || shouldRenderInvisiblePlayerWithOutline);
                    case HIDE_FOR_OWN_TEAM:
                        return playerTeam == null ? shouldRenderInvisiblePlayerWithOutline : !team.func_142054_a(playerTeam) && shouldRenderInvisiblePlayerWithOutline;
                    default:
                        // Any visibility value outside the four listed cases is rejected rather
                        // than treated as visible.
                        throw new IllegalArgumentException();
                }
            }
        }
        return Minecraft.func_71382_s() && entity != minecraft.func_175606_aa() && shouldRenderInvisiblePlayerWithOutline && !entity.func_184207_aI();
    }

    @ClientOnly
    @Override
    protected void func_225629_a_(Entity entity, ITextComponent iTextComponent, MatrixStack matrixStack, IRenderTypeBuffer iRenderTypeBuffer, int i) {
        double distanceSq = this.field_76990_c.func_229099_b_(entity);
        // This bracket is closed after the final super call, so the 0.25875 offset applied after
        // the score line stays inside this method.
        matrixStack.func_227860_a_();
        // 100 is 10 squared, so the score line is added only for players whose squared distance is
        // under 100.
        if (distanceSq < 100.0d && (entity instanceof PlayerEntity)) {
            PlayerEntity playerEntity = (PlayerEntity) entity;
            Scoreboard scoreboard = playerEntity.func_96123_co();
            ScoreObjective objective = scoreboard.func_96539_a(2);
            if (objective != null) {
                Score score = scoreboard.func_96529_a(playerEntity.func_195047_I_(), objective);
                // The label is the score value, a space, then the objective's text: a score of 7
                // yields "7 " followed by that text.
                super.func_225629_a_(playerEntity, new StringTextComponent(Integer.toString(score.func_96652_c())).func_240702_b_(" ").func_230529_a_(objective.func_96678_d()), matrixStack, iRenderTypeBuffer, i);
                matrixStack.func_227861_a_(0.0d, 0.25875d, 0.0d);
            }
        }
        super.func_225629_a_(entity, iTextComponent, matrixStack, iRenderTypeBuffer, i);
        matrixStack.func_227865_b_();
    }

    @ClientOnly
    @Override
    public float getWidthScale(Object obj) {
        // Falls back to the parent's scale only when no model data exists.
        return this.modelData != null ? ((PlayerModelData) this.modelData).getWidthScale() : super.getWidthScale(obj);
    }

    @ClientOnly
    @Override
    public float getHeightScale(Object obj) {
        return this.modelData != null ? ((PlayerModelData) this.modelData).getHeightScale() : super.getHeightScale(obj);
    }

    public PlayerModelData getModelData() {
        return (PlayerModelData) this.modelData;
    }
}
