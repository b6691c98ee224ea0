/*
 * Carries a Molang expression and the ids of the entities it targets, and writes both to and reads
 * both from a buffer. When handled, it runs the expression on each matching entity found through
 * the client's class_310 instance. Players with an evaluator parse and evaluate it, entities that
 * MaidCompat recognises receive the raw string, and other ids are ignored.
 */
package com.obretra.bradetix;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_310;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MolangPacket {

    private final int[] entityIds;

    private final String molang;

    public MolangPacket(int entityId, String molang) {
        // A single id is stored as a one-element array, so write and the handler treat both
        // constructors alike.
        this.entityIds = new int[]{entityId};
        this.molang = molang;
    }

    public MolangPacket(int[] entityIds, String molang) {
        this.entityIds = entityIds;
        this.molang = molang;
    }

    public static void write(MolangPacket message, class_2540 buffer) {
        // The field order must match read: the id array first, then the string.
        buffer.method_10806(message.entityIds);
        buffer.method_10814(message.molang);
    }

    public static MolangPacket read(class_2540 buffer) {
        int[] entityIds = buffer.method_10787();
        String molang = buffer.method_19772();
        return new MolangPacket(entityIds, molang);
    }

    public static void handle(MolangPacket message, @Nullable class_1657 player, @NotNull class_2535 handler) {
        applyOnClient(message);
    }

    @Environment(EnvType.CLIENT)
    private static void applyOnClient(MolangPacket message) {
        class_310 instance = class_310.method_1551();
        // Without field_1687 no entity can be looked up, so the whole packet is dropped.
        if (instance.field_1687 == null) {
            return;
        }
        for (int entityId : message.entityIds) {
            class_1297 entity = instance.field_1687.method_8469(entityId);
            if (entity instanceof class_1657 player) {
                player.getMolangEvaluator().ifPresent(tickCache -> {
                    try {
                        // The string is parsed again for each player. A MolangException is logged
                        // without stopping the remaining ids.
                        tickCache.evaluate(MolangParser.parse(message.molang), true, false, null);
                    } catch (MolangException exception) {
                        BradeTix.LOGGER.error("Failed to execute molang " + message.molang, exception);
                    }
                });
            } else if (MaidCompat.isMaid(entity)) {
                MaidCompat.syncEntityString(entity, message.molang);
            }
        }
    }
}
