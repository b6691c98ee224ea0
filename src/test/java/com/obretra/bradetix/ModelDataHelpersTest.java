package com.obretra.bradetix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import launcher.GameFixture;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;

/** The model data helpers: sizes shown to the player, name-id sets, expression structs, the local user. */
class ModelDataHelpersTest {
    @Test
    void formatsByteCounts() {
        assertEquals("1.5 kB", ByteFormatter.formatBytes(1536));
        assertEquals("0", ByteFormatter.formatBytes(0));
    }

    @Test
    void nameSetChecksWithoutRegistering() {
        NameHashSet names = new NameHashSet(List.of("w9.head", "w9.head"));
        assertEquals(1, names.size());
        assertTrue(names.containsName("w9.head"));
        assertFalse(names.containsName("w9.unseen"));
        assertEquals(Integer.MIN_VALUE, BoneIdMapper.getIdIfPresent("w9.unseen"));
        assertFalse(names.addName("w9.head"));
    }

    @Test
    void sharedStructCopyWritesThrough() {
        int a = BoneIdMapper.getId("a");
        Struct shared = new StructMap(true);
        Struct own = new StructMap();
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
}
