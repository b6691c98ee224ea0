/*
 * Renders players from their PlayerVariableData. A draw skips players who are using a gun or who
 * have no data, prepares the data, and posts a cancellable PlayerAnimateEvent on the NeoForge bus.
 * It then draws with the texture the event carries. The last drawn texture is kept in a single
 * field that getTextureLocation returns, with fallbacks when no draw has run yet. Name-tag display
 * follows distance, team tag rules, invisibility and camera checks. The Entity and LivingEntity
 * overloads cast to Player and forward to the player methods.
 */
package com.obretra.bradetix;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.scores.DisplaySlot;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.Team;
import net.neoforged.neoforge.common.NeoForge;

import org.jetbrains.annotations.NotNull;

public class PlayerModelRenderer extends AbstractPlayerRenderer {

    /**
     * Texture of the last player this renderer drew, shared across all players it draws.
     */
    private ResourceLocation cachedTexture;

    /**
     * Registers four render layers: held item, armor, shoulder parrot and head item.
     */
    public PlayerModelRenderer(EntityRendererProvider.Context context) {
        super(context);
        addLayer(new HeldItemLayer(context.getItemInHandRenderer()));
        addLayer(new ArmorLayer(context));
        addLayer(new ShoulderParrotLayer(context));
        addLayer(new HeadItemRenderLayer(context));
    }

    public void renderPlayer(Player player, float f, float partialTicks, PoseStack stack, MultiBufferSource bufferSource, int i) {
        if (SuperbWarfareCompat.isPlayerUsingGun(player)) {
            return;
        }

        PlayerVariableData find = PlayerVariableData.find(player).orElse(null);
        if (find == null) {
            return;
        }
        // The data is prepared before the event is posted, so listeners receive it already
        // prepared.
        find.prepareRender();
        PlayerAnimateEvent playerAnimateEvent = new PlayerAnimateEvent(player, find, find.getModelName());
        // If a listener cancels the event, nothing is drawn and cachedTexture keeps the texture
        // from the previous draw.
        if (NeoForge.EVENT_BUS.post(playerAnimateEvent).isCanceled()) {
            return;
        }
        // Recorded after the event is posted and only for a render that goes ahead, so
        // getTextureLocation reports the listener's texture that is drawn below.
        this.cachedTexture = playerAnimateEvent.getTexture();
        renderEntity(find, playerAnimateEvent.getTexture(), f, partialTicks, stack, bufferSource, i);
    }

    public boolean canSeeName(Player entity) {
        double distanceToSqr = this.entityRenderDispatcher.distanceToSqr(entity);
        // The limit is compared squared. For example, a discrete player 40 blocks away gives 1600
        // >= 32*32 = 1024, so no label is shown.
        float maxLabelDistance = entity.isDiscrete() ? 32.0F : 64.0F;
        if (distanceToSqr >= maxLabelDistance * maxLabelDistance) {
            return false;
        }
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;

        // Without a local player there is no viewer, so no label is shown.
        if (player == null) {
            return false;
        }

        boolean isVisible = !entity.isInvisibleTo(player);

        // Team rules apply only to other players who have a team. The switch returns directly,
        // bypassing the renderNames, camera and vehicle checks below.
        if (entity != player) {
            Team team = entity.getTeam();
            PlayerTeam team2 = player.getTeam();
            if (team != null) {
                return switch (team.getNameTagVisibility()) {
                    case ALWAYS -> isVisible;
                    case NEVER -> false;
                    // A viewer with no team sees the tag when the player is visible. Otherwise
                    // only allies see it, and they also see it through invisibility when the team
                    // allows friendly invisibles.
                    case HIDE_FOR_OTHER_TEAMS -> team2 == null ? isVisible : team.isAlliedTo(team2) && (team.canSeeFriendlyInvisibles() || isVisible);
                    // Only non-allied viewers see the tag, and only while the player is visible to
                    // them.
                    case HIDE_FOR_OWN_TEAM -> team2 == null ? isVisible : !team.isAlliedTo(team2) && isVisible;
                };
            }
        }

        // The tag also needs names enabled, the player not being the camera entity, visibility,
        // and the player not carrying passengers.
        return Minecraft.renderNames() && entity != minecraft.getCameraEntity() && isVisible && !entity.isVehicle();
    }

    @NotNull
    public ResourceLocation resolveTexture(Player entity) {
        // Falls back to the texture read from the player's data, or to the missing-texture
        // location when the player has no data.
        return Objects.requireNonNullElseGet(this.cachedTexture, () -> PlayerVariableData.find(entity).map(ActionEvent::getTexture).orElse(MissingTextureAtlasSprite.getLocation()));
    }

    protected void renderPlayerNameTag(Player entity, Component component, PoseStack poseStack, MultiBufferSource buffer, int packedLight, float partialTicks) {
        if (NameTagChecks.canSeeName(entity)) {
            return;
        }
        double distanceSq = this.entityRenderDispatcher.distanceToSqr(entity);
        // The push/pop pair keeps the score-line offset from leaking into later rendering.
        poseStack.pushPose();
        // 100 is 10 squared, so the score line is drawn only within 10 blocks.
        if (distanceSq < 100.0) {
            Scoreboard scoreboard = entity.getScoreboard();
            Objective dimensionObjective = scoreboard.getDisplayObjective(DisplaySlot.BELOW_NAME);
            if (dimensionObjective != null) {
                // The line reads as the score value, a space, then the objective's display name,
                // for example "7 Kills".
                super.renderNameTag(entity, Component.literal(Integer.toString(scoreboard.getOrCreatePlayerScore(entity, dimensionObjective).get())).append(" ").append(dimensionObjective.getDisplayName()), poseStack, buffer, packedLight, partialTicks);
                // Shifts the pose up so that the name drawn next sits above the score line.
                poseStack.translate(0.0, 0.25875, 0.0);
            }
        }
        super.renderNameTag(entity, component, poseStack, buffer, packedLight, partialTicks);
        poseStack.popPose();
    }

    @Override
    public boolean shouldShowName(LivingEntity entity) {
        return this.canSeeName((Player) entity);
    }

    @Override
    protected void setupRotations(LivingEntity entity, PoseStack stack, float ticks, float yaw, float partialTicks, float scale) {
        // Non-Player entities fail the cast with ClassCastException, as in the other overloads.
        this.setupPlayerRotations((Player) entity, stack, ticks, yaw, partialTicks, scale);
    }

    protected void setupPlayerRotations(Player player, PoseStack poseStack, float ticks, float yaw, float partialTicks, float scale) {
        super.setupRotations(player, poseStack, ticks, yaw, partialTicks, scale);
        Entity vehicle = player.getVehicle();

        // Applied after the base rotations, so the 0.5 lift is in the rotated frame. It happens
        // only for vehicles that VehicleCompat recognizes as a seat or a mount.
        if (VehicleCompat.isSeatVehicle(vehicle) || VehicleCompat.isMountVehicle(vehicle)) {
            poseStack.translate(0.0, 0.5, 0.0);
        }
    }

    public void render(LivingEntity entity, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        this.renderPlayer((Player) entity, yaw, partialTicks, poseStack, buffer, packedLight);
    }

    /**
     * May return the texture cached from another player's draw, because the cache is not per
     * player.
     */
    public @NotNull ResourceLocation getTextureLocation(Entity entity) {
        return this.resolveTexture((Player) entity);
    }

    @Override
    protected void renderNameTag(Entity entity, Component component, PoseStack poseStack, MultiBufferSource buffer, int packedLight, float partialTicks) {
        this.renderPlayerNameTag((Player) entity, component, poseStack, buffer, packedLight, partialTicks);
    }

    public boolean shouldShowName(Entity entity) {
        return this.canSeeName((Player) entity);
    }

    public void render(Entity entity, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        this.renderPlayer((Player) entity, yaw, partialTicks, poseStack, buffer, packedLight);
    }
}
