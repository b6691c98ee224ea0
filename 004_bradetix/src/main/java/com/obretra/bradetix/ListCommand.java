/*
 * Builds the "list" literal, which replies to the sender with the synced model names, sorted and
 * joined by commas.
 */
package com.obretra.bradetix;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.TreeSet;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

/**
 * /ysm list: the models the server offers, in the sender's chat.
 */
public final class ListCommand {
    public static LiteralArgumentBuilder<class_2168> build() {
        return class_2170.method_9247("list").executes(context -> {
            // The TreeSet puts the keys in natural String order whatever the map's order is. With
            // no models the reply is an empty string.
            String names = String.join(", ", new TreeSet<>(PlayerModelSync.getModels().keySet()));
            context.getSource().method_45068(class_2561.method_43470(names));
            return 1;
        });
    }

    private ListCommand() {
    }
}
