package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alrex.parcool.client.animation.impl.RollAnimator;
import com.alrex.parcool.common.attachment.client.Animation;
import com.tacz.guns.api.entity.GunOperator;
import com.tacz.guns.api.item.GunItem;
import java.util.HashMap;
import java.util.Map;
import launcher.GameFixture;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** The bridges the compat hooks call once their mod is loaded: they read the other mod's state of the player. */
class CompatBridgesTest {
    private static Object ctrl(AnimationRegistry registry, String name, LocalPlayer player) throws MolangException {
        Map<String, Object> bindings = new HashMap<>(Map.of("ctrl", registry));
        return new ExpressionEngine(bindings).evaluate("ctrl." + name, false).evalUnsafe(EntityVariable.of(new TestHolder<>(player)));
    }

    @Test
    void parcoolStateIsTheAnimationParCoolPlays() throws MolangException {
        GameFixture.game();
        LocalPlayer player = Minecraft.getInstance().player;
        AnimationRegistry registry = new AnimationRegistry();
        ParCoolSync.sync(registry);
        assertEquals("", ctrl(registry, "parcool_state", player));
        Animation.get(player).setAnimator(new RollAnimator());
        assertEquals("parcool:roll", ctrl(registry, "parcool_state", player));
        Animation.get(player).setAnimator(null);
    }

    @Test
    void taczPropertiesReadTheGunInHand() throws MolangException {
        GameFixture.game();
        LocalPlayer player = Minecraft.getInstance().player;
        AnimationRegistry registry = new AnimationRegistry();
        TaczPropertyBinder.bind(registry);
        assertEquals(false, ctrl(registry, "tac_is_aim", player));
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(new GunItem(ResourceLocation.parse("tacz:ak47"), "rifle")));
        GunOperator.of(player).set(GunOperator.Action.AIM, true);
        assertEquals(true, ctrl(registry, "tac_is_aim", player));
        assertEquals("tacz:ak47", ctrl(registry, "tac_gun_id", player));
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
    }
}
