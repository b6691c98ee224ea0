package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class ExpressionLanguageTest {
    private final TestHolder<Entity> holder = new TestHolder<>(new Entity(new Level()));

    @Test
    void statementsVariablesConditionalsAndReturn() throws MolangException {
        assertEquals(7.0f, holder.run("v.a = 2; variable.b = v.a * 3 + 1; return v.b > 6 ? v.b : 0"));
        assertEquals(-4.0f, holder.run("(1 + 3) * -(v.a - 1) ?? 5"));
        assertEquals(true, holder.run("!(v.a == 3) && 'x' == 'x'"));
    }

    @Test
    void mathFunctions() throws MolangException {
        Object value = holder.run("math.sin(90) + math.pow(2, 3) + math.clamp(5, 0, 3) + math.trunc(-1.5) + math.mod(-5, 3)");
        assertEquals(9.0f, (Float) value, 1e-5f);
    }

    @Test
    void queriesLogThroughTheEntity() throws MolangException {
        holder.run("q.log('hp ', 1 + 1)");
        assertEquals(List.of("hp 2.0"), holder.log);
    }

    @Test
    void roamingScriptsAreRecognisedAndRun() throws MolangException {
        assertTrue(ScriptEnginePool.isRoamingScript("v.roaming.a = 1; variable.roaming.b=2;"));
        assertFalse(ScriptEnginePool.isRoamingScript("v.roaming.a = 1; q.x"));
        assertEquals(3.0f, holder.run("v.roaming.a = 1; v.roaming.a + 2"));
    }

    @Test
    void badExpressionsRaiseMolangException() {
        assertEquals("Unexpected end of expression at line 1, column 4",
                assertThrows(MolangException.class, () -> ScriptEnginePool.evaluate("1 +")).getMessage());
        assertEquals("Function 'math.sin' does not take 2 argument(s) at line 1, column 1",
                assertThrows(MolangException.class, () -> ScriptEnginePool.evaluate("math.sin(1, 2)")).getMessage());
        assertEquals("Unknown name 'q.nothing' at line 1, column 3",
                assertThrows(MolangException.class, () -> ScriptEnginePool.evaluate("q.nothing")).getMessage());
    }
}
