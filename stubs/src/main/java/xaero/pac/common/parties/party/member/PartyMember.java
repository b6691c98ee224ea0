// Stand-in for Open Parties and Claims' party member: a player's id and name.
package xaero.pac.common.parties.party.member;

import java.util.UUID;

public class PartyMember implements IPartyMember {
    private final UUID playerId;
    private final String username;

    public PartyMember(UUID playerId, String username) {
        this.playerId = playerId;
        this.username = username;
    }

    public UUID getUUID() {
        return playerId;
    }

    public String getUsername() {
        return username;
    }
}
