package com.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import launcher.GameFixture;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The newer NeoForge version's jobs of issue 17, in its run; those behind the gate called as the guarded code calls them. */
class NewerVersionJobsTest {
    private static AbstractClientPlayer dev;

    @BeforeAll
    static void start() {
        GameFixture.game("neoforge-new");
        dev = Minecraft.getInstance().player;
    }

    /** One animation step of the player's model data, as EntityAnimator makes it for the expressions. */
    private static EntityHolder<ModelLoader2<?>> step() {
        PlayerModelData data = PlayerModelData.fromPlayer(dev).orElseThrow();
        return EntityHolder.of(new ModelLoader2<>(dev, data, null, null));
    }

    @Test
    void expressionWithMathQueryAndVariablesEvaluates() throws Exception {
        dev.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.SHIELD));
        EntityHolder<ModelLoader2<?>> step = step();
        ScriptEnvironment.evaluate("v.best = math.max(2, math.abs(-5)); t.n = 0; loop(3, {t.n = t.n + 1})").evalSafe(step);
        MolangEvaluator read = ScriptEnvironment.evaluate("v.best * 10 + t.n + (q.is_item_name_any('mainhand', 'minecraft:shield') ? 100 : 0)");
        assertEquals(153.0f, read.evaluateFloat(step));
    }
}
