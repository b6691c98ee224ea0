package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;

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
}
