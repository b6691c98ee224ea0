// Stand-in for Forge's network event: a received packet's context (direction, sender, connection); work
// enqueued for the main thread runs at once (the launcher's game has one thread).
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;
import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayer sender;
        private final Connection connection;
        private boolean packetHandled;

        public Context(NetworkDirection direction, ServerPlayer sender, Connection connection) {
            this.direction = direction;
            this.sender = sender;
            this.connection = connection;
        }

        public NetworkDirection getDirection() {
            return direction;
        }

        /** The sending player, for packets the server receives. */
        public ServerPlayer getSender() {
            return sender;
        }

        public Connection getNetworkManager() {
            return connection;
        }

        public CompletableFuture<Void> enqueueWork(Runnable work) {
            work.run();
            return CompletableFuture.completedFuture(null);
        }

        public void setPacketHandled(boolean handled) {
            this.packetHandled = handled;
        }

        public boolean getPacketHandled() {
            return packetHandled;
        }
    }
}
