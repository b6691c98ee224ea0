// Stand-in for Open Parties and Claims' record of a player's claims: the player and their claimed chunk count.
package xaero.pac.common.server.claims.player;

import java.util.UUID;
import xaero.pac.common.server.claims.player.api.IServerPlayerClaimInfoAPI;

public class ServerPlayerClaimInfo implements IServerPlayerClaimInfoAPI {
    private final UUID playerId;
    private final String username;
    private int claimCount;

    public ServerPlayerClaimInfo(UUID playerId, String username) {
        this.playerId = playerId;
        this.username = username;
    }

    public UUID getPlayerId() {
        return playerId;
    }

    public String getPlayerUsername() {
        return username;
    }

    public int getClaimCount() {
        return claimCount;
    }

    public void setClaimCount(int claimCount) {
        this.claimCount = claimCount;
    }
}
