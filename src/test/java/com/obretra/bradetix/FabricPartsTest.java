package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

/** The Fabric parts' pieces outside the Fabric start (issue 15). */
class FabricPartsTest {

    @Test
    void part004MathFunctionsAreRegisteredInTheBuiltLanguage() throws MolangException {
        TestHolder<Entity> holder = new TestHolder<>(new Entity(new Level()));
        assertEquals(2.5, ((Number) holder.run("math.abs(-2.5)")).doubleValue());
        assertEquals(-3, ((Number) holder.run("math.floor(-2.5)")).intValue());
        assertEquals(2.5, ((Number) holder.run("math.lerp(0, 10, 0.25)")).doubleValue());
    }

    @Test
    void hudPositionButtonCyclesWhereTheLoadingStateIsShown() {
        new class_310();
        HudPositionButton button = new HudPositionButton(0, 0);
        ConfigOptions.position.set(ConfigOptions.ScreenPosition.TOP_RIGHT);
        button.method_25306();
        assertEquals(ConfigOptions.ScreenPosition.BOTTOM_RIGHT, ConfigOptions.position.get());
        button.method_25306();
        button.method_25306();
        button.method_25306();
        assertEquals(ConfigOptions.ScreenPosition.TOP_LEFT, ConfigOptions.position.get());
        class_332 context = new class_332(200, 40);
        button.method_25394(context, 0, 0, 0);
        assertEquals(List.of("TOP_LEFT", "gui.yes_steve_model.config.loading_state_position"),
                context.drawn().stream().map(class_332.Drawn::text).toList());
    }
}
