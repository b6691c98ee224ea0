// Stand-in for Open Parties and Claims' server-side party: its id and owner.
package xaero.pac.common.server.parties.party;

import java.util.UUID;
import xaero.pac.common.parties.party.member.PartyMember;

public class ServerParty {
    private final UUID id;
    private final PartyMember owner;

    public ServerParty(UUID id, PartyMember owner) {
        this.id = id;
        this.owner = owner;
    }

    public UUID getId() {
        return id;
    }

    public PartyMember getOwner() {
        return owner;
    }

    public String getDefaultName() {
        return owner.getUsername() + "'s party";
    }
}
