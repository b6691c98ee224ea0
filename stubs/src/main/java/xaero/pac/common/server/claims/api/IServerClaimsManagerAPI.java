// Stand-in for Open Parties and Claims' API view of the server's claims: every player's claim info.
package xaero.pac.common.server.claims.api;

import java.util.stream.Stream;
import xaero.pac.common.server.claims.player.api.IServerPlayerClaimInfoAPI;

public interface IServerClaimsManagerAPI {
    Stream<IServerPlayerClaimInfoAPI> getPlayerInfoStream();
}
