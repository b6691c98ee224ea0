package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.illusivesoulworks.elytraslot.platform.Services;
import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import fonnymunkey.simplehats.common.item.HatItem;
import java.util.HashMap;
import java.util.Map;
import launcher.GameFixture;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.InterModComms;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.CuriosApi;
import tschipp.carryon.common.carry.CarryOnData;
import tschipp.carryon.common.carry.CarryOnDataManager;

/** Each hook skips while its mod is missing, and registers once the mod (a stand-in) is in the mod list. */
class CompatHooksTest {
    private static LocalPlayer player() {
        GameFixture.game();
        return Minecraft.getInstance().player;
    }

    private static void load(String modId) {
        ModList.get().add(new ModContainer(modId, null));
        ClientInitializer.init();
    }

    @Test
    void probeCallbackIsSentAtStart() {
        GameFixture.game();
        InterModComms.IMCMessage message = InterModComms.getMessages("theoneprobe").get(0);
        assertEquals("getTheOneProbe", message.method());
        assertInstanceOf(ProbeInfoCallback.class, message.messageSupplier().get());
    }

    @Test
    void clientHooksFollowTheModList() {
        LocalPlayer player = player();
        PlayerAnimationAccess.getPlayerAnimLayer(player).setFirstPersonMode(FirstPersonMode.THIRD_PERSON_MODEL);
        ClientInitializer.init();
        assertFalse(PlayerAnimatorCompat.isUsingThirdPersonModel(player));
        assertFalse(RealCameraCompat.isActive() || ElytraSlotCompat.isLoaded() || AcceleratedRenderingCompat.isLoaded());
        for (String modId : new String[] {"playeranimator", "realcamera", "elytraslot", "acceleratedrendering"}) load(modId);
        assertTrue(PlayerAnimatorCompat.isUsingThirdPersonModel(player));
        assertTrue(RealCameraCompat.isActive() && AcceleratedRenderingCompat.isLoaded());
        ItemStack elytra = new ItemStack(new Item(432));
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
        assertNull(SimpleHatsCompat.getHat(player));
        load("simplehats");
        assertSame(hat, SimpleHatsCompat.getHat(player));
    }

    @Test
    void carryOnQueriesAreRegistered() throws MolangException {
        LocalPlayer player = player();
        assertNull(new AnimationRegistry().getProperty("carryon_type"));
        load("carryon");
        Map<String, Object> bindings = new HashMap<>(Map.of("ctrl", new AnimationRegistry()));
        CarryOnDataManager.getCarryData(player).setCarrying(CarryOnData.CarryType.PLAYER);
        Object type = new ExpressionEngine(bindings).evaluate("ctrl.carryon_type", false).evalUnsafe(EntityVariable.of(new TestHolder<>(player)));
        assertEquals("player", type);
    }
}
