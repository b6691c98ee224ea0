// Stand-in for Forge's network registry: makes a channel with its protocol version and acceptance tests, and
// keeps the channels made.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    private static final List<SimpleChannel> CHANNELS = new ArrayList<>();
    /** The version a peer without the channel is tested with. */
    public static final String ABSENT = "ABSENT \uD83E\uDD14";

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        SimpleChannel channel = new SimpleChannel(name, networkProtocolVersion.get(), clientAcceptedVersions, serverAcceptedVersions);
        CHANNELS.add(channel);
        return channel;
    }

    /** Accepts the given version, or a peer that lacks the channel. */
    public static Predicate<String> acceptMissingOr(String protocolVersion) {
        return version -> ABSENT.equals(version) || protocolVersion.equals(version);
    }

    /** The channels made so far (the handshake announces them). */
    public static List<SimpleChannel> channels() {
        return CHANNELS;
    }
}
