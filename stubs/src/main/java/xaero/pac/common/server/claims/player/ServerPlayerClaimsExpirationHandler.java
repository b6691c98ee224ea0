// Stand-in for Open Parties and Claims' claim expiration: an expired player's claims are all released.
package xaero.pac.common.server.claims.player;

import xaero.pac.common.server.IServerData;

public class ServerPlayerClaimsExpirationHandler {

    public void expire(ServerPlayerClaimInfo playerInfo, IServerData<?, ?> serverData) {
        playerInfo.setClaimCount(0);
    }
}
