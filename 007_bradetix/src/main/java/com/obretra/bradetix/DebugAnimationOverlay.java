/*
 * Tracks one animator at a time, chosen from the entity under the crosshair or else the local
 * player, and draws its variables and requested layer values as a GUI layer. isTargetingAnimated
 * picks the source and calls trackEntity or trackLocalPlayer. These reach startTracking, which
 * detaches any earlier animator, attaches the shared variableProvider as its listener and posts a
 * chat message; stopTracking undoes this. Each frame the registered layer calls renderOverlay,
 * which goes through getTrackedAnimator and so drops tracking once the animator is collected or
 * its entity is invalid. All state is static and shared by every caller.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.lang.ref.WeakReference;
import java.util.Objects;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@EventBusSubscriber(value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD, modid = "yes_steve_model")
public class DebugAnimationOverlay {
    private static final VariableProvider variableProvider = new VariableProvider();
    /**
     * Layer names to show under the variables; each is resolved against the animator's motion
     * state on every frame.
     */
    private static final ReferenceArrayList<String> debugLines = new ReferenceArrayList<>();
    /**
     * A weak reference, so the overlay never keeps a renderer reachable; null means nothing is
     * tracked.
     */
    private static WeakReference<AbstractYsmEntityRenderer<?>> trackedAnimator = null;

    public static LayeredDraw.Layer createOverlayLayer() {
        return (@NotNull GuiGraphics guiGraphics, @NotNull DeltaTracker deltaTracker) -> {
            // The width sets both the row fill extent and the value column.
            renderOverlay(guiGraphics, guiGraphics.guiWidth(), guiGraphics.guiHeight());
        };
    }

    @SubscribeEvent
    public static void onRegisterGuiLayers(RegisterGuiLayersEvent event) {
        // Registered above every other GUI layer, so the rows draw on top of vanilla HUD elements.
        event.registerAboveAll(ResourceLocation.fromNamespaceAndPath("yes_steve_model", "debug_animation"), createOverlayLayer());
    }

    public static VariableProvider getVariableProvider() {
        return variableProvider;
    }

    public static boolean hasTrackedAnimator() {
        return getTrackedAnimator() != null;
    }

    public static boolean isTargetingAnimated() {
        HitResult hitResult = Minecraft.getInstance().hitResult;
        // Any other hit type, or a null hit result, falls through to the local player.
        if (hitResult instanceof EntityHitResult entityHitResult) {
            return trackEntity(entityHitResult.getEntity());
        }
        return trackLocalPlayer();
    }

    public static boolean trackLocalPlayer() {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player != null) {
            // The result depends only on whether a player exists; if find yields nothing, whatever
            // was tracked before stays tracked.
            PlayerVariableData.find(player).ifPresent(DebugAnimationOverlay::startTracking);
            return true;
        }
        stopTracking();
        return false;
    }

    public static boolean trackEntity(Entity entity) {
        // Dispatch order matters: players first, then vehicle-supported entities, then
        // projectiles, then the generic float-variable lookup; an empty result stops tracking and
        // returns false.
        return (entity instanceof Player playerEntity ? PlayerVariableData.find(playerEntity) : VehicleEntityHelper.isSupported(entity) ? VehicleEntityHelper.find(entity) : entity instanceof Projectile projectile ? FishingHookStates.find(projectile) : EntityFloatVariables.fromEntity(entity)).map(animator -> {
            startTracking(animator);
            return true;
        }).orElseGet(() -> {
            stopTracking();
            return false;
        });
    }

    public static void startTracking(AbstractYsmEntityRenderer<?> animator) {
        // Clearing first removes the listener from the previous animator, so switching targets
        // posts the "false" message and then the "true" one.
        stopTracking();
        trackedAnimator = new WeakReference<>(animator);
        animator.setListener(variableProvider);
        Entity entity = animator.getEntity();
        LocalPlayer localPlayer = Minecraft.getInstance().player;
        if (localPlayer != null) {
            // A custom name is preferred; without one the entity's display name is used.
            localPlayer.sendSystemMessage(Component.translatable("message.yes_steve_model.model.debug_animation.true").append(" -> ").append(Objects.requireNonNullElseGet(entity.getCustomName(), entity::getDisplayName)));
        }
    }

    public static void stopTracking() {
        if (trackedAnimator != null) {
            AbstractYsmEntityRenderer<?> animator = trackedAnimator.get();
            if (animator != null) {
                animator.setListener(null);
            }
            trackedAnimator = null;
            LocalPlayer localPlayer = Minecraft.getInstance().player;
            if (localPlayer != null) {
                localPlayer.sendSystemMessage(Component.translatable("message.yes_steve_model.model.debug_animation.false"));
            }
        }
    }

    public static void addDebugLine(String str) {
        // Inserting at index 0 puts the newest line at the top; duplicates are kept and render
        // twice.
        debugLines.add(0, str);
    }

    public static void clearDebugLines() {
        debugLines.clear();
    }

    @Nullable
    public static AbstractYsmEntityRenderer<?> getTrackedAnimator() {
        if (trackedAnimator != null) {
            AbstractYsmEntityRenderer<?> animator = trackedAnimator.get();
            // This getter has side effects: it calls stopTracking, which also sends the chat
            // message, so even hasTrackedAnimator can end tracking.
            if (animator == null || !animator.isEntityValid()) {
                stopTracking();
                return null;
            }
            return animator;
        }
        return null;
    }

    private static void renderOverlay(GuiGraphics guiGraphics, int i, int i2) {
        AbstractYsmEntityRenderer<?> animator = getTrackedAnimator();
        if (animator == null) {
            return;
        }
        // A one-element array lets both lambdas advance the same y cursor, which starts at 5 and
        // grows by 10 per row.
        int[] offset = {5};
        variableProvider.forEachVariable((v1, v2) -> {
            renderLine(guiGraphics, offset, v1, v2, i, i2);
        });
        debugLines.forEach(line -> {
            ModelLayer layer = animator.getMotionState().getLayer(line);
            // A name with no matching layer shows this placeholder instead of being skipped.
            String displayValue = "(N/A)";
            if (layer != null) {
                displayValue = layer.getDisplayValue();
            }
            String value = displayValue;
            renderLine(guiGraphics, offset, line, value, i, i2);
        });
    }

    private static void renderLine(GuiGraphics guiGraphics, int[] offset, String str, String str2, int i, int i2) {
        Font font = Minecraft.getInstance().gui.getFont();
        // Rows alternate shading. Offsets 5, 25, 45 give (offset-5)%20 == 0 and take the first
        // fill, while 15, 35 take the second. Each fill covers y from offset-1 to offset+9,
        // matching the 10-pixel step.
        if ((offset[0] - 5) % 20 == 0) {
            guiGraphics.fill(2, offset[0] - 1, i, offset[0] + 9, -1068478384);
        } else {
            guiGraphics.fill(2, offset[0] - 1, i, offset[0] + 9, -1068474288);
        }
        guiGraphics.drawString(font, str, 5, offset[0], 16777215);
        // Values start at half the GUI width, so names longer than that column overlap them.
        guiGraphics.drawString(font, str2, i / 2, offset[0], 16777215);
        offset[0] = offset[0] + 10;
    }
}
