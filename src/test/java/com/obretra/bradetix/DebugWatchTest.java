/*
 * Drives the debug watch end to end: ysm watch commands registered into a fresh dispatcher choose
 * expressions and states. Each POST_ANIMATION event on the overlay's variable provider evaluates
 * them against the local player's data, and the fixture's screen dump shows the results until ysm
 * watch clear. A second test hands MolangPacket.handle a list of entity ids and a script, then
 * reads the assigned variables back through the script engine.
 */
package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.CommandDispatcher;
import launcher.GameFixture;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

/** Behind the gate: watch on the full command tree, and the MolangPacket handler called directly. */
class DebugWatchTest {
    /**
     * Starts the shared game fixture first so that a local player exists; orElseThrow fails the
     * test if that player carries no variable data.
     */
    private static PlayerVariableData localPlayer() {
        GameFixture.game();
        return PlayerVariableData.find(Minecraft.getInstance().player).orElseThrow();
    }

    /** The entity as an animation step of the player's animator sees it (no model is loaded, so none runs). */
    private static EntityVariable<EntityWrapper<?>> step(PlayerVariableData data) {
        EntityWrapper<?> wrapper = new EntityWrapper<>(data.getEntity(), data, null, new ModelState());
        wrapper.setWorldHolder(data.getRenderLayers());
        return EntityVariable.of(wrapper);
    }

    @Test
    void watchShowsValuesAndStatesOfTheLocalPlayer() throws Exception {
        PlayerVariableData data = localPlayer();
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        CommandRegistrar.register(dispatcher);
        CommandSourceStack source = CommandSourceStack.of(GameFixture.game().serverPlayer());
        dispatcher.execute("ysm watch var math.sin(90) + math.pow(2, 3)", source);
        dispatcher.execute("ysm watch var v.count = (v.count ?? 0) + 1; v.count * 2", source);
        dispatcher.execute("ysm watch state main", source);
        assertSame(data, DebugAnimationOverlay.getTrackedAnimator());

        // Two steps make v.count go 1 then 2, so the screen shows 2 * 2 = 4.0, while sin(90) + 2^3
        // = 1 + 8 = 9.0; main shows (N/A) because no model is loaded.
        for (int i = 0; i < 2; i++) {
            DebugAnimationOverlay.getVariableProvider().onAnimationEvent(AnimationListener.Event.POST_ANIMATION, step(data));
        }
        String hud = GameFixture.run("screen");
        assertTrue(hud.contains("math.sin(90) + math.pow(2, 3)  9.0") && hud.contains("v.count * 2  4.0")
                && hud.contains("main  (N/A)"), hud);

        dispatcher.execute("ysm watch clear", source);
        assertFalse(GameFixture.run("screen").contains("v.count"));
    }

    @Test
    void molangPacketRunsOnEachListedPlayer() throws MolangException {
        PlayerVariableData data = localPlayer();
        // The list holds -5 beside the player's id; the assertion below checks only the player,
        // where 7 + 100 = 107.
        MolangPacket.handle(new MolangPacket(new int[] {data.getEntity().getId(), -5}, "v.mood = 7; v.speed = 100"), null, PacketDistributor.CLIENT_CONNECTION);
        assertEquals(107.0f, ((Number) ScriptEnginePool.evaluate("v.mood + v.speed").evalUnsafe(step(data))).floatValue());
    }
}
