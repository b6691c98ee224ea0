// Stand-in for Open Parties and Claims' server data: the player configs and the claim expiration of one server.
package xaero.pac.common.server;

import xaero.pac.common.server.claims.player.ServerPlayerClaimsExpirationHandler;
import xaero.pac.common.server.player.config.PlayerConfigManager;

public interface IServerData<CM, P> {
    PlayerConfigManager getPlayerConfigs();

    ServerPlayerClaimsExpirationHandler getServerPlayerClaimsExpirationHandler();
}
