// Stand-in for Open Parties and Claims' API view of a player's claims: the player and how many chunks they claim.
package xaero.pac.common.server.claims.player.api;

import java.util.UUID;

public interface IServerPlayerClaimInfoAPI {
    UUID getPlayerId();

    String getPlayerUsername();

    int getClaimCount();
}
