// Stand-in for the currency mod's team data: the server's teams, registered and removed by id.
package io.github.lorsavo.lightmanscurrency.common.data.types;

import io.github.lorsavo.lightmanscurrency.api.misc.player.PlayerReference;
import io.github.lorsavo.lightmanscurrency.api.teams.ITeam;
import io.github.lorsavo.lightmanscurrency.common.data.CustomSaveData;
import io.github.lorsavo.lightmanscurrency.common.teams.Team;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.player.Player;

public class TeamDataCache extends CustomSaveData {
    public static final CustomDataType<TeamDataCache> TYPE = new CustomDataType<>(TeamDataCache::new);
    private final List<ITeam> teams = new ArrayList<>();
    private long nextId;

    public List<ITeam> getAllTeams() {
        return new ArrayList<>(teams);
    }

    public ITeam registerTeam(Player owner, String name) {
        Team team = new Team(nextId++, PlayerReference.of(owner), name);
        teams.add(team);
        return team;
    }

    public void removeTeam(long id) {
        teams.removeIf(team -> team.getID() == id);
    }
}
