// Stand-in for Open Parties and Claims' server API: a server's claims manager.
package xaero.pac.common.server.api;

import net.minecraft.server.MinecraftServer;
import xaero.pac.common.server.ServerData;
import xaero.pac.common.server.claims.api.IServerClaimsManagerAPI;

public final class OpenPACServerAPI {
    private final MinecraftServer server;

    private OpenPACServerAPI(MinecraftServer server) {
        this.server = server;
    }

    public static OpenPACServerAPI get(MinecraftServer server) {
        return new OpenPACServerAPI(server);
    }

    public IServerClaimsManagerAPI getServerClaimsManager() {
        return ((ServerData) ServerData.from(server)).getServerClaimsManager();
    }
}
