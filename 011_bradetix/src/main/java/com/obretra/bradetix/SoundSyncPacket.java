/*
 * Carries two lists of sound entries, added and removed, between network sides. encode writes each
 * list as a count followed by its entries, and decode reads them back in the same order, so the
 * two methods must change together. handle passes the lists to the client sound handler through
 * the context's work queue.
 */
package com.obretra.bradetix;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

import org.apache.commons.compress.utils.Lists;

public class SoundSyncPacket {
    private final List<SoundEntry> added;
    private final List<SoundEntry> removed;

    public SoundSyncPacket(List<SoundEntry> added, List<SoundEntry> removed) {
        this.added = added;
        this.removed = removed;
    }

    /**
     * The layout is added count, added entries, removed count, removed entries; decode relies on
     * exactly this order.
     */
    public static void encode(SoundSyncPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.added.size());
        for (SoundEntry soundEntry : packet.added) {
            writeEntry(buffer, soundEntry);
        }
        buffer.m_130130_(packet.removed.size());
        for (SoundEntry soundEntry2 : packet.removed) {
            writeEntry(buffer, soundEntry2);
        }
    }

    public static SoundSyncPacket decode(FriendlyByteBuf buffer) {
        // These are raw lists that get filled with SoundEntry objects and are passed to the
        // constructor without a type check.
        List add = Lists.newArrayList();
        List del = Lists.newArrayList();
        int addCount = buffer.m_130242_();
        for (int i = 0; i < addCount; i++) {
            add.add(readEntry(buffer));
        }
        int removeCount = buffer.m_130242_();
        for (int j = 0; j < removeCount; j++) {
            del.add(readEntry(buffer));
        }
        return new SoundSyncPacket(add, del);
    }

    public static void handle(SoundSyncPacket packet, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // Only a packet received on the client side is processed, and it is queued through
        // enqueueWork rather than run inside this network callback.
        if (ctx.getDirection().getReceptionSide().isClient()) {
            ctx.enqueueWork(() -> handleOnClient(packet));
        }
        // The packet is marked handled on both sides, even when nothing was queued.
        ctx.setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void handleOnClient(SoundSyncPacket packet) {
        ClientSoundHandler.update(packet.added, packet.removed);
    }

    private static void writeEntry(FriendlyByteBuf buffer, SoundEntry soundEntry) {
        // The field order here (name, sound, tick) must match readEntry.
        buffer.m_130070_(soundEntry.name);
        buffer.m_130068_(soundEntry.sound);
        buffer.writeLong(soundEntry.tick);
    }

    private static SoundEntry readEntry(FriendlyByteBuf buffer) {
        // Java evaluates arguments left to right, so these three reads run in the same order that
        // writeEntry wrote them.
        return new SoundEntry(buffer.m_130277_(), buffer.m_130066_(ModelSourceType.class), buffer.readLong());
    }

    /**
     * A mutable holder of a name, a ModelSourceType value and a long tick; its setters allow
     * changes after decoding.
     */
    public static class SoundEntry {
        private String name;
        private ModelSourceType sound;
        private long tick;

        public SoundEntry(String name2, ModelSourceType sound2, long j) {
            this.name = name2;
            this.sound = sound2;
            this.tick = j;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String str) {
            this.name = str;
        }

        public ModelSourceType getSound() {
            return this.sound;
        }

        public void setSound(ModelSourceType audioFile) {
            this.sound = audioFile;
        }

        public long getTick() {
            return this.tick;
        }

        public void setTick(long j) {
            this.tick = j;
        }
    }
}
