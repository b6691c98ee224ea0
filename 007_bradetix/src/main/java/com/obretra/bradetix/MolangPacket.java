/*
 * Carries a Molang expression string and a list of entity ids to the client, which evaluates the
 * expression on each listed entity that is loaded. encode writes the id array and then the string,
 * and decode reads them back in that order. Both handle overloads ignore the player and connection
 * and go straight to a client-side routine. Players get the parsed expression through their
 * variable data, and the other supported entities get the raw string.
 */
package com.obretra.bradetix;

import javax.annotation.Nullable;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2535;
import net.minecraft.class_310;
import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

public class MolangPacket {

    private final int[] entityIds;

    private final String molang;

    public MolangPacket(int i, String str) {
        // A single id is wrapped in a one-element array, so the encode and handle loops treat both
        // constructors alike.
        entityIds = new int[]{i};
        molang = str;
    }

    public MolangPacket(int[] iArr, String str) {
        // The array is kept, not copied, so later changes the caller makes to it show up in the
        // packet.
        entityIds = iArr;
        molang = str;
    }

    public static void encode(MolangPacket molangPacket, FriendlyByteBuf friendlyByteBuf) {
        friendlyByteBuf.writeVarIntArray(molangPacket.entityIds);
        friendlyByteBuf.writeUtf(molangPacket.molang);
    }

    public static MolangPacket decode(FriendlyByteBuf friendlyByteBuf) {
        // Java evaluates arguments left to right, so the id array is read before the string, which
        // matches encode.
        return new MolangPacket(friendlyByteBuf.readVarIntArray(), friendlyByteBuf.readUtf());
    }

    /** The entities the expression runs on (read by the newer version's handler of this message). */
    public int[] getEntityIds() {
        return entityIds;
    }

    public String getMolang() {
        return molang;
    }

    public static void handle(MolangPacket molangPacket, @Nullable Player player, @NotNull Connection connection) {
        executeMolang(molangPacket);
    }

    @OnlyIn(Dist.CLIENT)
    private static void executeMolang(MolangPacket molangPacket) {
        Minecraft minecraft = Minecraft.getInstance();

        // Without a loaded level there are no entities to look up, so the packet is ignored.
        if (minecraft.level == null) {
            return;
        }

        for (int i : molangPacket.entityIds) {
            // An id the level doesn't know returns null, which fails the Player check.
            Entity entity = minecraft.level.getEntity(i);

            if (entity instanceof Player) {

                PlayerVariableData.find((Player) entity).ifPresent(playerVariableData -> {
                    try {
                        // The expression is parsed again for each player. A MolangException is
                        // logged, and the loop goes on with the remaining ids.
                        playerVariableData.renderPart(ScriptEnginePool.evaluate(molangPacket.molang), true, false, null);
                    } catch (MolangException e) {

                        BradeTix.LOGGER.error("Failed to execute molang " + molangPacket.molang, e);
                    }
                });
            } else if (ClientInitializer.isModelEntity(entity)) {

                ClientInitializer.applyMolang(entity, molangPacket.molang);
            }
        }
    }

    /**
     * The Fabric form (004's channel, id 3). player and handler are not used; every packet goes
     * through the client path.
     */
    public static void handle(MolangPacket message, @Nullable class_1657 player, @NotNull class_2535 handler) {
        applyOnClient(message);
    }

    private static void applyOnClient(MolangPacket message) {
        class_310 instance = class_310.method_1551();
        // Same flow as executeMolang: no level ends the call, players get the parsed expression
        // through getMolangEvaluator, and entities for which MaidCompat.isMaid is true get the raw
        // string.
        if (instance.field_1687 == null) {
            return;
        }
        for (int entityId : message.entityIds) {
            class_1297 entity = instance.field_1687.method_8469(entityId);
            if (entity instanceof class_1657 player) {
                player.getMolangEvaluator().ifPresent(tickCache -> {
                    try {
                        tickCache.applyAnimation(ScriptEnginePool.evaluate(message.molang), true, false, null);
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
