// Stand-in for the currency mod's team API: the teams of the running server.
package io.github.lorsavo.lightmanscurrency.api.teams;

import io.github.lorsavo.lightmanscurrency.common.data.types.TeamDataCache;
import java.util.List;

public class TeamAPI {
    private static final TeamAPI API = new TeamAPI();

    public static TeamAPI getApi() {
        return API;
    }

    public List<ITeam> GetAllTeams(boolean isClient) {
        TeamDataCache data = TeamDataCache.TYPE.get(isClient);
        return data == null ? List.of() : data.getAllTeams();
    }
}
