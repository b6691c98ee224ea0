package com.obretra.bradetix;

import net.minecraft.class_1047;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_270;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_746;

import org.jetbrains.annotations.NotNull;

import java.lang.ref.WeakReference;

/**
 * Player renderer with its own render layers, name tags and a cancellable render event.
 */
public class MaidPlayerRenderer extends AbstractSteveRenderer {
    // Cached texture for the player being rendered
    private class_2960 cachedTexture;
    // Player whose texture is held in cachedTexture
    private WeakReference<class_1657> cachedPlayer = new WeakReference<>(null);

    public MaidPlayerRenderer(class_5617.class_5618 context) {
        super(context);

        // Register render layers
        addLayer(new MaidArmorLayer(context.method_43338()));
        addLayer(new MaidHeldItemLayer(context));
        addLayer(new MaidCapeLayer(context));
        addLayer(new MaidHeadItemLayer(context));
    }
    
    /**
     * Main player maid rendering method with event support.
     */
    public void renderPlayerMaid(class_1657 player, float entityYaw, float partialTick,
                                  class_4587 poseStack, class_4597 buffer, int light) {
        // Skip rendering if visibility is disabled for this player
        if (MaidRenderVisibility.isHidden(player)) {
            return;
        }

        // Get the item marker for this entity
        ItemMarker marker = (ItemMarker) player.getMarker().orElse(null);
        if (marker == null) {
            return;
        }

        marker.prepare();

        // Create the render event
        PlayerRenderEvent event = new PlayerRenderEvent(
            player,
            marker,
            marker.getModelData()
        );

        // Fire the render event - check for cancellation
        PlayerRenderEvent.Callback callback = PlayerRenderEvent.EVENT.invoker();
        if (callback.onSpecialPlayerRender(event) == PlayerRenderEvent.Result.CANCEL) {
            return;
        }

        // Cache the texture drawn below: the listeners' choice, only for a render that goes ahead
        cachedTexture = event.getTexture();
        cachedPlayer = new WeakReference<>(player);

        // Call the parent renderer with the event's texture
        renderWithTexture(
            marker,
            event.getTexture(),
            entityYaw,
            partialTick,
            poseStack,
            buffer,
            light
        );
    }
    
    public boolean shouldRenderName(class_1657 player) {
        // Sneaking players show their name only within 32 blocks, others within 64
        double distance = this.field_4676.method_23168(player);
        float maxDistance = player.method_21751() ? 32.0f : 64.0f;
        // The distance value is compared with the squared limit: 32 gives 1024, 64 gives 4096.
        if (distance >= maxDistance * maxDistance) {
            return false;
        }

        // Get minecraft instance and the local player
        class_310 minecraft = class_310.method_1551();
        class_746 localPlayer = minecraft.field_1724;
        // With no local player, no name is shown.
        if (localPlayer == null) {
            return false;
        }

        // Whether the player is visible to the local player
        boolean notSelf = !player.method_5756(localPlayer);

        // If not local player, check team-based visibility
        if (player != localPlayer) {
            class_270 otherTeam = player.method_5781();
            class_270 myTeam = localPlayer.method_5781();

            // Teamless players and the local player skip the team rules and reach the default
            // check.
            if (otherTeam != null) {
                class_270.class_272 visibility = otherTeam.method_1201();
                // The switch has no default, so any visibility value not listed also falls through
                // to the default check.
                switch (visibility) {
                    case field_1442:
                        return notSelf;
                    case field_1443:
                        return false;
                    case field_1444:
                        return myTeam == null ?
                            notSelf :
                            otherTeam.method_1206(myTeam) && (otherTeam.method_1199() || notSelf);
                    case field_1446:
                        return myTeam == null ?
                            notSelf :
                            !otherTeam.method_1206(myTeam) && notSelf;
                }
            }
        }

        // Default: HUD shown, not the camera entity, visible and without passengers
        return class_310.method_1498() && player != minecraft.method_1560() && notSelf && !player.method_5782();
    }

    @NotNull
    public class_2960 getPlayerTexture(class_1657 player) {
        // cachedTexture holds the last rendered player's texture and is used only for that player.
        // Otherwise the capability texture is used, or method_4539 when the capability is absent.
        if (cachedTexture == null || cachedPlayer.get() != player) {
            return player.getCapability(ModelComponentType.PLAYER_ANIMATABLE)
                    .map(MaidTextureHolder::getTexture)
                    .orElse(class_1047.method_4539());
        }

        return cachedTexture;
    }
    
    protected void renderNameTag(class_1657 player, class_2561 displayName,
                                  class_4587 poseStack, class_4597 buffer, int packedLight) {
        if (NameTagVisibility.isHidden(player)) {
            return;
        }

        double distance = this.field_4676.method_23168(player);
        // The push comes after the hidden check, so every path that pushes also pops at the end.
        poseStack.method_22903();

        if (distance < 100.0) {
            class_269 scoreboard = player.method_7327();
            class_266 objective = scoreboard.method_1189(2);

            if (objective != null) {
                super.method_3926(
                    player,
                    class_2561.method_43470(
                        Integer.toString(
                            scoreboard.method_1180(player.method_5820(), objective).method_1126()
                        )
                    ).method_27693(" ").method_10852(objective.method_1114()),
                    poseStack,
                    buffer,
                    packedLight
                );
                // Shifts the pose 0.25875 on y so the display name drawn next sits apart from the
                // score line. The pop below undoes it.
                poseStack.method_22904(0.0, 0.25875, 0.0);
            }
        }

        super.method_3926(player, displayName, poseStack, buffer, packedLight);
        poseStack.method_22909();
    }
    
    protected void applyModelTransform(class_1657 player, class_4587 poseStack,
                                         float ageInTicks, float rotationYaw, float partialTicks) {
        super.method_4058(player, poseStack, ageInTicks, rotationYaw, partialTicks);

        class_1297 vehicle = player.method_5854();
        if (EntityTypeMatcher.isSeatEntity(vehicle)
                || EntityTypeMatcher.isMountEntity(vehicle)) {
            // Only when riding a seat or mount entity is the model shifted 0.5 on y, after the
            // base transform.
            poseStack.method_22904(0.0, 0.5, 0.0);
        }
    }
    
    // ==================== Overrides ====================

    @Override
    public boolean method_3921(class_1309 entity) {
        // Both method_3921 overloads cast to class_1657, so this renderer must only be given
        // class_1657 entities; any other entity throws ClassCastException.
        return shouldRenderName((class_1657) entity);
    }

    @Override
    protected void method_4058(class_1309 entity, class_4587 poseStack,
                                 float ageInTicks, float yaw, float partialTick) {
        applyModelTransform((class_1657) entity, poseStack, ageInTicks, yaw, partialTick);
    }

    public void method_4054(class_1309 entity, float yaw, float partialTick,
                             class_4587 poseStack, class_4597 buffer, int light) {
        renderPlayerMaid((class_1657) entity, yaw, partialTick, poseStack, buffer, light);
    }

    @NotNull
    public class_2960 method_3931(class_1297 entity) {
        return getPlayerTexture((class_1657) entity);
    }

    @Override
    protected void method_3926(class_1297 entity, class_2561 name, class_4587 poseStack,
                                 class_4597 buffer, int light) {
        renderNameTag((class_1657) entity, name, poseStack, buffer, light);
    }

    public boolean method_3921(class_1297 entity) {
        return shouldRenderName((class_1657) entity);
    }

    public void method_3936(class_1297 entity, float yaw, float partialTick,
                             class_4587 poseStack, class_4597 buffer, int light) {
        renderPlayerMaid((class_1657) entity, yaw, partialTick, poseStack, buffer, light);
    }
}
