/*
 * Small checks on model data helpers: byte-count formatting, name sets backed by the bone id map,
 * shared and private structs, the local player's UUID, and the script parser together with its
 * evaluator.
 */
package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import launcher.GameFixture;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

/** The model data helpers: sizes shown to the player, name-id sets, expression structs, the local user, script files. */
class ModelDataHelpersTest {
    @Test
    void formatsByteCounts() {
        // 1536 bytes is 1.5 times 1024, shown with one decimal and kB; zero comes out as a plain 0
        // with no unit.
        assertEquals("1.5 kB", ByteFormatter.formatBytes(1536));
        assertEquals("0", ByteFormatter.formatBytes(0));
    }

    @Test
    void nameSetChecksWithoutRegistering() {
        // The duplicate name collapses, leaving one entry.
        NameHashSet names = new NameHashSet(List.of("w9.head", "w9.head"));
        assertEquals(1, names.size());
        assertTrue(names.containsName("w9.head"));
        assertFalse(names.containsName("w9.unseen"));
        // An unseen name still has no id after containsName, since getIdIfPresent returns
        // Integer.MIN_VALUE for it.
        assertEquals(Integer.MIN_VALUE, BoneIdMapper.getIdIfPresent("w9.unseen"));
        // addName reports false when the name is already present.
        assertFalse(names.addName("w9.head"));
    }

    @Test
    void sharedStructCopyWritesThrough() {
        int a = BoneIdMapper.getId("a");
        Struct shared = new StructMap(true);
        Struct own = new StructMap();
        // A struct built with true shares storage with its copy, so the write appears in the
        // original. The default struct's copy is separate, so the original has no a.
        shared.copy().set(a, 1.0f);
        own.copy().set(a, 1.0f);
        assertEquals("struct{a=1.0}", shared.toString());
        assertNull(own.get(a));
    }

    @Test
    void playerUuidIsTheLoggedInUser() {
        GameFixture.game();
        assertEquals(Minecraft.getInstance().player.getUUID(), MiscUtils.getPlayerUuid());
    }

    @Test
    void scriptFileParsesIntoStatements() throws IOException {
        // Constants resolve by name, and any other name gives null.
        PropertyProvider constants = name -> name.equals("three") ? 3 : null;
        // The empty statement between the two semicolons is dropped, leaving two statements.
        List<Visitable> statements = new ModelFileParser(constants).parse(new StringReader("v.a = 2;; v.a * three;"));
        assertEquals(2, statements.size());
        TestHolder<Entity> holder = new TestHolder<>(new Entity(new Level()));
        // The first statement sets v.a to 2, then 2 times three gives 6, which is returned as the
        // last statement's value.
        assertEquals(6.0f, new VisitableAnimationInfo(statements, false).evalUnsafe(EntityVariable.of(holder)));
        // This input, with the unknown name four and no closing semicolon, makes parse throw
        // IOException.
        assertThrows(IOException.class, () -> new ModelFileParser(constants).parse(new StringReader("v.a = four")));
    }
}
