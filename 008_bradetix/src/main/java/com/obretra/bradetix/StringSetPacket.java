/*
 * Carries a set of strings over the network. write() sends a count and then each string, and
 * read() rebuilds a HashSet from that same layout. handle() passes the set to the player's
 * string-set store, and does nothing when the player is null.
 */
package com.obretra.bradetix;

import com.google.common.collect.Sets;

import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_2535;
import net.minecraft.class_2540;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StringSetPacket {
    private final Set<String> strings;

    public StringSetPacket(Set<String> set) {
        this.strings = set;
    }

    public void write(class_2540 buf) {
        // The count goes first so read() knows how many strings follow; an empty set writes only a
        // zero.
        buf.method_10804(this.strings.size());

        for (String string : this.strings) {
            buf.method_10814(string);
        }
    }

    public static StringSetPacket read(class_2540 buf) {
        int i = buf.method_10816();
        // HashSet keeps no order, so the strings may come back in a different order than they were
        // written.
        Set<String> set = Sets.newHashSet();

        for (int j = 0; j < i; j++) {
            set.add(buf.method_19772());
        }

        return new StringSetPacket(set);
    }

    public static void handle(StringSetPacket message, @Nullable class_1657 entity, @NotNull class_2535 networkManager) {
        if (entity != null) {
            applyToPlayer(message, entity);
        }
    }

    /**
     * Fabric's client-only marker keeps this method out of the server environment.
     */
    @Environment(EnvType.CLIENT)
    private static void applyToPlayer(StringSetPacket message, class_1657 player) {
        // If the player has no store, the Optional is empty and nothing changes.
        player.getStringSetStore().ifPresent(set -> set.setValues(message.strings));
    }
}
