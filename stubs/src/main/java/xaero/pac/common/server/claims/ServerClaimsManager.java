// Stand-in for Open Parties and Claims' server claims manager: each player's claim info.
package xaero.pac.common.server.claims;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;
import xaero.pac.common.server.claims.api.IServerClaimsManagerAPI;
import xaero.pac.common.server.claims.player.ServerPlayerClaimInfo;
import xaero.pac.common.server.claims.player.api.IServerPlayerClaimInfoAPI;

public class ServerClaimsManager implements IServerClaimsManagerAPI {
    private final Map<UUID, ServerPlayerClaimInfo> playerInfos = new LinkedHashMap<>();

    public ServerPlayerClaimInfo getPlayerInfo(UUID playerId, String username) {
        return playerInfos.computeIfAbsent(playerId, id -> new ServerPlayerClaimInfo(id, username));
    }

    public Stream<IServerPlayerClaimInfoAPI> getPlayerInfoStream() {
        return playerInfos.values().stream().map(info -> info);
    }
}
