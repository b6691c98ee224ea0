/*
 * Drives the client render hooks for a player, an arm, a projectile and two gun items, then checks
 * the side effects that can be observed: posted events, the remembered texture, attached state and
 * pose translations. Vertices go to a buffer source that discards them. Listeners added to the
 * global event bus stay registered after each test; the texture test's listener checks the next
 * array and does nothing once that holds null.
 */
package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.*;

import com.atsuishio.superbwarfare.api.event.RenderPlayerArmEvent;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import launcher.GameFixture;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.RenderLivingEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.cache.object.GeoBone;

/** Rendering a player, an arm and a projectile runs through the handlers (no model is loaded, so nothing is drawn). */
class RenderJobsTest {
    /**
     * Every render type maps to the no-op consumer, so any draw writes nothing.
     */
    static final MultiBufferSource BUFFERS = type -> VertexConsumer.NOOP;

    @Test
    void player() {
        GameFixture.game();
        LocalPlayer player = Minecraft.getInstance().player;
        List<Object> posted = new ArrayList<>();
        // Collects the entity of each RenderLivingEvent.Post, so the check below shows the render
        // reached its post event once, for this player.
        NeoForge.EVENT_BUS.addListener(RenderLivingEvent.Post.class, e -> posted.add(e.getEntity()));
        ClientRenderHooks.getEntityRenderers().render((Entity) player, 0f, 1f, new PoseStack(), BUFFERS, 0xF000F0);
        assertEquals(List.of(player), posted);
    }

    @Test
    void playerTextureLookupKeepsTheLastDrawnTextureWhenARenderIsCancelled() {
        GameFixture.game();
        LocalPlayer player = Minecraft.getInstance().player;
        ResourceLocation drawn = ResourceLocation.fromNamespaceAndPath("test", "drawn_skin");
        ResourceLocation cancelled = ResourceLocation.fromNamespaceAndPath("test", "cancelled_skin");
        // A one-element array lets the lambda read a value that the test changes.
        ResourceLocation[] next = {null};
        NeoForge.EVENT_BUS.addListener(PlayerAnimateEvent.class, e -> {
            if (next[0] == null) return;
            e.setTexture(next[0]);
            // Only the cancelled texture also cancels the event.
            if (next[0] == cancelled) e.setCanceled(true);
        });
        try {
            next[0] = drawn;
            ClientRenderHooks.getEntityRenderers().render((Entity) player, 0f, 1f, new PoseStack(), BUFFERS, 0xF000F0);
            // A completed render stores the texture that the listener set.
            assertEquals(drawn, ClientRenderHooks.getEntityRenderers().getTextureLocation((Entity) player));
            next[0] = cancelled;
            ClientRenderHooks.getEntityRenderers().render((Entity) player, 0f, 1f, new PoseStack(), BUFFERS, 0xF000F0);
            // The cancelled render does not replace it, so the lookup still returns the drawn
            // texture.
            assertEquals(drawn, ClientRenderHooks.getEntityRenderers().getTextureLocation((Entity) player));
        } finally {
            // Clearing next makes the still-registered listener return early in later tests.
            next[0] = null;
        }
    }

    @Test
    void arm() {
        GameFixture.game();
        LocalPlayer player = Minecraft.getInstance().player;
        PlayerVariableData data = PlayerVariableData.find(player).orElseThrow();
        // Renders the right arm with the player's own model data and must return without throwing.
        ClientRenderHooks.getBlockRenderers().render(player, data.getModelData(), data, HumanoidArm.RIGHT, new PoseStack(), BUFFERS, 0xF000F0, 1f);
        RenderPlayerArmEvent event = new RenderPlayerArmEvent(player, HumanoidArm.LEFT, new PoseStack(), BUFFERS, 0xF000F0, new GeoBone("arm", 1, 2, 3), false);
        // The left-arm event goes to ArmRenderHandler, which leaves it uncancelled.
        new ArmRenderHandler().onRenderPlayerArm(event);
        assertFalse(event.isCanceled());
    }

    @Test
    void projectile() {
        GameFixture.game();
        Arrow arrow = new Arrow(Minecraft.getInstance().level);
        // Rendering the arrow creates its fishing-hook state, and that state does not ask to
        // animate.
        ClientRenderHooks.getItemRenderers().render(arrow, 0f, 1f, new PoseStack(), BUFFERS, 0xF000F0);
        assertTrue(FishingHookStates.find(arrow).isPresent());
        assertFalse(FishingHookStates.find(arrow).get().shouldAnimate());
    }

    @Test
    void offhandGunAtLeftHand() {
        GameFixture.game();
        LocalPlayer player = Minecraft.getInstance().player;
        // The bone's values 16 and 32 come out below as the translation 1 and 2, one sixteenth of
        // each.
        ModelBone hand = new ModelBone("left_hand", 16, 32, 0, 0, 0, 0);
        // The attachment set finds the bone by its name, left_hand.
        AttachmentSet model = new AttachmentSet(new ModelPart(List.of(hand), null, Map.of("left_hand", List.of(hand))));
        PoseStack tacz = new PoseStack();
        TaczGunApi.renderGun(new ItemStack(new com.tacz.guns.api.item.GunItem(ResourceLocation.parse("tacz:ak47"), "rifle")), model, player, tacz, 0xF000F0, 1f);
        // The gun's placement is read as the translation of the last pose; both gun helpers must
        // give the same (1, 2, 0).
        assertEquals(new Vector3f(1, 2, 0), tacz.last().pose().getTranslation(new Vector3f()));
        PoseStack superb = new PoseStack();
        SuperbWarfareGunHelper.renderGun(new ItemStack(new com.atsuishio.superbwarfare.item.gun.GunItem(new Item.Properties())), model, player, superb, 0xF000F0, 1f);
        assertEquals(new Vector3f(1, 2, 0), superb.last().pose().getTranslation(new Vector3f()));
    }
}
