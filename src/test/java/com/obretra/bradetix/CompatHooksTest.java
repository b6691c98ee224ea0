/*
 * Checks that each of the mod's compat hooks reports nothing while its mod is missing and reads
 * the player's state once that mod is added. A test first puts the shared client player into the
 * state a mod would show (carrying, a roll animator, an aimed gun, a worn backpack). It then runs
 * ClientInitializer.init with the mod absent. Next, load adds a ModContainer for the mod id and
 * runs init again. Queries go through ctrl, which evaluates a ctrl. expression on a holder of the
 * player; some tests clear what they set on the player at the end.
 */
package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alrex.parcool.client.animation.impl.RollAnimator;
import com.alrex.parcool.common.attachment.client.Animation;
import com.illusivesoulworks.elytraslot.platform.Services;
import com.tacz.guns.api.entity.GunOperator;
import com.tacz.guns.api.item.GunItem;
import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import fonnymunkey.simplehats.common.item.HatItem;
import java.util.HashMap;
import java.util.Map;
import launcher.GameFixture;
import net.bettercombat.api.client.BetterCombatClientEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.InterModComms;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.LoadingModList;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackItem;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.CuriosApi;
import tschipp.carryon.common.carry.CarryOnData;
import tschipp.carryon.common.carry.CarryOnDataManager;

/** Each hook skips while its mod is missing, and registers once the mod (a stand-in) is in the mod list. */
class CompatHooksTest {
    /**
     * Makes sure the game is started before the client player is read.
     */
    private static LocalPlayer player() {
        GameFixture.game();
        return Minecraft.getInstance().player;
    }

    /**
     * init runs again after each added container, so the hooks see the mod list as it stands then.
     */
    private static void load(String modId) {
        ModList.get().add(new ModContainer(modId, null));
        ClientInitializer.init();
    }

    /** A ctrl. query of the registry the compat hooks fill, on the holder. */
    private static Object ctrl(String name, EntityHolder<?> holder) throws MolangException {
        // A new AnimationRegistry is made on each call, so these tests expect what the hooks
        // register to be visible from any new registry; bindings is a mutable copy of the
        // one-entry map.
        Map<String, Object> bindings = new HashMap<>(Map.of("ctrl", new AnimationRegistry()));
        return new ExpressionEngine(bindings).evaluate("ctrl." + name, false).evalUnsafe(EntityVariable.of(holder));
    }

    @Test
    void probeCallbackIsSentAtStart() {
        GameFixture.game();
        // The message to theoneprobe is expected from the start alone, with no mod added by the
        // test.
        InterModComms.IMCMessage message = InterModComms.getMessages("theoneprobe").findFirst().orElseThrow();
        assertEquals("getTheOneProbe", message.method());
        // Its supplier hands back the callback object for the probe mod.
        assertInstanceOf(ProbeInfoCallback.class, message.messageSupplier().get());
    }

    @Test
    void clientHooksFollowTheModList() {
        LocalPlayer player = player();
        // The mode is set before any mod is loaded, so the false below shows that the hook ignores
        // it while the mod is missing.
        PlayerAnimationAccess.getPlayerAnimLayer(player).setFirstPersonMode(FirstPersonMode.THIRD_PERSON_MODEL);
        ClientInitializer.init();
        assertFalse(PlayerAnimatorCompat.isUsingThirdPersonModel(player));
        assertFalse(RealCameraCompat.isActive() || ElytraSlotCompat.isLoaded() || AcceleratedRenderingCompat.isLoaded());
        // All four mods are added in turn, and each add runs init again.
        for (String modId : new String[] {"playeranimator", "realcamera", "elytraslot", "acceleratedrendering"}) load(modId);
        assertTrue(PlayerAnimatorCompat.isUsingThirdPersonModel(player));
        assertTrue(RealCameraCompat.isActive() && AcceleratedRenderingCompat.isLoaded());
        ItemStack elytra = new ItemStack(new Item(432));
        // The elytra goes in through the slot service, and the hook must return that same
        // instance.
        Services.ELYTRA.setEquipped(player, elytra);
        assertTrue(ElytraSlotCompat.isLoaded());
        assertSame(elytra, ElytraSlotCompat.getElytraStack(player));
    }

    @Test
    void hatIsFoundInTheCuriosHeadSlot() {
        LocalPlayer player = player();
        ItemStack hat = new ItemStack(new HatItem(new Item.Properties()));
        CuriosApi.getCuriosInventory(player).orElseThrow().addSlotType("head").getStacks().add(hat);
        ClientInitializer.init();
        // Before the mod is loaded, the hat in the head slot is not reported.
        assertNull(SimpleHatsCompat.getHat(player));
        load("simplehats");
        assertSame(hat, SimpleHatsCompat.getHat(player));
    }

    @Test
    void carryOnQueriesAreRegistered() throws MolangException {
        LocalPlayer player = player();
        // Before carryon is loaded, a new registry has no carryon_type property.
        assertNull(new AnimationRegistry().getProperty("carryon_type"));
        load("carryon");
        // CarryType.PLAYER reads back as "player".
        CarryOnDataManager.getCarryData(player).setCarrying(CarryOnData.CarryType.PLAYER);
        assertEquals("player", ctrl("carryon_type", new TestHolder<>(player)));
    }

    @Test
    void betterCombatAttackAnimationIsRegistered() throws MolangException {
        LocalPlayer player = player();
        KeyframeAnimationPlayer.KeyframeAnimation slash = new KeyframeAnimationPlayer.KeyframeAnimation();
        // The animation's name is kept in extraData, which is what the query is expected to
        // return.
        slash.extraData.put("name", "slash");
        player.attackAnimation.base.setAnimation(new KeyframeAnimationPlayer(slash));
        ClientInitializer.init();
        assertFalse(BetterCombatCompat.isLoaded());
        assertEquals("", ctrl("bcombat_attack_animation", new TestHolder<>(player)));
        load("bettercombat");
        // Loading puts the attack start listener first in the event's listener list.
        assertInstanceOf(AttackStartListener.class, BetterCombatClientEvents.ATTACK_START.listeners.get(0));
        assertEquals("slash", ctrl("bcombat_attack_animation", new TestHolder<>(player)));
    }

    @Test
    void parcoolStateIsRegistered() throws MolangException {
        LocalPlayer player = player();
        Animation.get(player).setAnimator(new RollAnimator());
        ClientInitializer.init();
        // The roll animator is already set, yet the hook reports no parkour until the mod is
        // loaded.
        assertFalse(ParCoolCompat.isParkourActive(player));
        assertEquals("", ctrl("parcool_state", new TestHolder<>(player)));
        load("parcool");
        assertTrue(ParCoolCompat.isParkourActive(player));
        assertEquals("parcool:roll", ctrl("parcool_state", new TestHolder<>(player)));
        // Cleared so later tests start with no animator on the shared player.
        Animation.get(player).setAnimator(null);
    }

    @Test
    void taczPropertiesAreBound() throws MolangException {
        LocalPlayer player = player();
        // The gun's id is set at construction, and it is what tac_gun_id returns.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(new GunItem(ResourceLocation.parse("tacz:ak47"), "rifle")));
        GunOperator.of(player).set(GunOperator.Action.AIM, true);
        ClientInitializer.init();
        // Before load, the query reads false even though the operator is aiming.
        assertEquals(false, ctrl("tac_is_aim", new TestHolder<>(player)));
        load("tacz");
        assertEquals(true, ctrl("tac_is_aim", new TestHolder<>(player)));
        assertEquals("tacz:ak47", ctrl("tac_gun_id", new TestHolder<>(player)));
        // Emptying the hand keeps the gun out of other tests.
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
    }

    @Test
    void superbWarfareNeedsItsMinimumVersion() {
        ItemStack gun = new ItemStack(new com.atsuishio.superbwarfare.item.gun.GunItem(new Item.Properties()));
        // The version is set before load, so the first init sees 0.8.7.
        LoadingModList.get().setVersion("superbwarfare", "0.8.7");
        load("superbwarfare");
        assertFalse(SuperbWarfareCompat.isGunStack(gun));
        // 0.8.10 passes where 0.8.7 did not; as text "0.8.10" sorts before "0.8.7", so the check
        // must compare the parts as numbers (10 > 7).
        LoadingModList.get().setVersion("superbwarfare", "0.8.10");
        ClientInitializer.init();
        assertTrue(SuperbWarfareCompat.isGunStack(gun));
    }

    @Test
    void backpackConditionIsRegistered() throws MolangException {
        LocalPlayer player = player();
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(new BackpackItem(new Item.Properties())));
        ClientInitializer.init();
        assertEquals(false, ctrl("has_sophisticated_backpack", new TestHolder<>(player)));
        load("sophisticatedbackpacks");
        assertEquals(true, ctrl("has_sophisticated_backpack", new TestHolder<>(player)));
        // The chest slot is cleared for later tests.
        player.setItemSlot(EquipmentSlot.CHEST, ItemStack.EMPTY);
    }
}
