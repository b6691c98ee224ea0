// Stand-in for Open Parties and Claims' party manager: the server's parties, and the calls made when a
// party is added or removed, a member joins or leaves, or the owner changes. It extends the compat mod's
// PartyManagerMixin to stand as the class that mixin makes of it; there is no mixin host here to apply it.
package xaero.pac.common.server.parties.party;

import io.github.lorsavo.lightmanscompat.mixin.PartyManagerMixin;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import xaero.pac.common.parties.party.member.PartyMember;

public class PartyManager extends PartyManagerMixin {
    private final Map<UUID, ServerParty> parties = new LinkedHashMap<>();

    public void addParty(ServerParty party) {
        parties.put(party.getId(), party);
    }

    public void removeTypedParty(ServerParty party) {
        parties.remove(party.getId());
    }

    public void onMemberAdded(ServerParty party, PartyMember member) {
    }

    public void onMemberRemoved(ServerParty party, PartyMember member) {
    }

    public void onOwnerChange(PartyMember oldOwner, PartyMember newOwner) {
    }
}
