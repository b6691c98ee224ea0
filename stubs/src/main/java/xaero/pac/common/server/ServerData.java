// Stand-in for Open Parties and Claims' server data: one per server, holding its claims and player configs.
package xaero.pac.common.server;

import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.server.MinecraftServer;
import xaero.pac.common.server.claims.ServerClaimsManager;
import xaero.pac.common.server.claims.player.ServerPlayerClaimsExpirationHandler;
import xaero.pac.common.server.player.config.PlayerConfigManager;

@SuppressWarnings("rawtypes")
public class ServerData implements IServerData {
    private static final Map<MinecraftServer, ServerData> DATA = new WeakHashMap<>();
    private final ServerClaimsManager serverClaimsManager = new ServerClaimsManager();
    private final PlayerConfigManager playerConfigs = new PlayerConfigManager();
    private final ServerPlayerClaimsExpirationHandler expirationHandler = new ServerPlayerClaimsExpirationHandler();

    @SuppressWarnings("unchecked")
    public static <CM, P> IServerData<CM, P> from(MinecraftServer server) {
        return DATA.computeIfAbsent(server, s -> new ServerData());
    }

    public ServerClaimsManager getServerClaimsManager() {
        return serverClaimsManager;
    }

    public PlayerConfigManager getPlayerConfigs() {
        return playerConfigs;
    }

    public ServerPlayerClaimsExpirationHandler getServerPlayerClaimsExpirationHandler() {
        return expirationHandler;
    }
}
