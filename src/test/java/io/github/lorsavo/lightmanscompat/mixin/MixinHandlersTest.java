/*
 * Invokes the handler methods of two mixin classes directly through reflection, passing the
 * callback info objects an injection would supply, and checks the team data they change. A team's
 * party id survives save and load, adding and removing a party creates and deletes its team, and
 * member and owner events update the team linked to the party. Every test starts from an empty
 * team cache, because the game's state is shared by all tests in the JVM.
 */
package io.github.lorsavo.lightmanscompat.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import io.github.lorsavo.lightmanscurrency.api.misc.player.PlayerReference;
import io.github.lorsavo.lightmanscurrency.api.teams.ITeam;
import io.github.lorsavo.lightmanscurrency.common.data.types.TeamDataCache;
import io.github.lorsavo.lightmanscurrency.common.teams.Team;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;
import launcher.GameFixture;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import xaero.pac.common.parties.party.member.PartyMember;
import xaero.pac.common.server.ServerData;
import xaero.pac.common.server.parties.party.PartyManager;
import xaero.pac.common.server.parties.party.ServerParty;
import xaero.pac.common.server.player.config.api.PlayerConfigOptions;

/** The mixins' handlers called as the mixins would, on the stand-in classes they target. */
class MixinHandlersTest {
    private final PartyManager manager = new PartyManager();
    private ServerPlayer dev;
    private PartyMember owner;
    private TeamDataCache data;

    /** Calls a handler of the mixin class on its target, with the target method's arguments and callback info. */
    private static Object call(Class<?> mixin, Object target, String handler, Object... args) throws Exception {
        // Matches by name only, so the first declared method with that name is invoked and args
        // must fit its parameters exactly. A null target suits a static handler.
        for (Method m : mixin.getDeclaredMethods()) {
            if (!m.getName().equals(handler)) continue;
            // Handlers may be private, so access is opened before invoke.
            m.setAccessible(true);
            return m.invoke(target, args);
        }
        // Reached only when no declared method has the name.
        throw new NoSuchMethodException(handler);
    }

    @BeforeEach
    void noTeams() {
        dev = GameFixture.game().serverPlayer();
        // owner is a party member carrying the same player's id, so party events refer to dev.
        owner = new PartyMember(dev.getUUID(), "Dev");
        data = TeamDataCache.TYPE.get(false);
        // Clears every team so team counts in each test start at zero.
        data.getAllTeams().forEach(team -> data.removeTeam(team.getID()));
    }

    @Test
    void teamSavesAndLoadsItsPartyId() throws Exception {
        Team team = (Team) data.registerTeam(dev, "claim");
        UUID partyId = UUID.randomUUID();
        team.lcompat$setOpacTeamID(partyId);
        // The save callback starts with team.save's tag as its return value; the handler has to
        // write the party id into that same tag.
        CallbackInfoReturnable<CompoundTag> saved = new CallbackInfoReturnable<>("save", false, team.save(null));
        // The cast gives the null provider its parameter type for the reflective call.
        call(LCTeamMixin.class, team, "injectSave", (HolderLookup.Provider) null, saved);

        Team loaded = Team.load(saved.getReturnValue(), null);
        // injectLoad gets no target, the saved tag, a null provider, a load callback returning
        // loaded, and loaded again. The id can only reach loaded through the tag.
        call(LCTeamMixin.class, null, "injectLoad", saved.getReturnValue(), null, new CallbackInfoReturnable<>("load", false, loaded), loaded);
        assertEquals(partyId, loaded.lcompat$getOpacTeamID());
    }

    @Test
    void creatingAPartyCreatesItsTeamAndRemovingItRemovesIt() throws Exception {
        MinecraftServer server = GameFixture.game().server();
        // The owner's party name config is "claim", and the created team must take that as its
        // name.
        ServerData.from(server).getPlayerConfigs().getLoadedConfig(dev.getUUID()).tryToSet(PlayerConfigOptions.PARTY_NAME, "claim");
        ServerParty party = new ServerParty(UUID.randomUUID(), owner);
        manager.addParty(party);
        call(PartyManagerMixin.class, manager, "afterAddParty", party, new CallbackInfo("addParty", false));
        // The same party is announced twice, yet only one team may result.
        call(PartyManagerMixin.class, manager, "afterAddParty", party, new CallbackInfo("addParty", false));
        List<ITeam> teams = data.getAllTeams();
        assertEquals(1, teams.size());
        assertEquals("claim", teams.get(0).getName());
        assertTrue(teams.get(0).isOwner(dev.getUUID()));

        // The party is removed before the after-handler runs, in the order a return injection
        // would see.
        manager.removeTypedParty(party);
        call(PartyManagerMixin.class, manager, "afterRemoveTypedParty", party, new CallbackInfo("removeTypedParty", false));
        assertEquals(List.of(), data.getAllTeams());
    }

    @Test
    void partyMembersArePromotedAndDemotedAndOwnerChangeMovesTeam() throws Exception {
        MinecraftServer server = GameFixture.game().server();
        // A second online player is added to the player list so lookups by its id find it. The
        // finally block removes it so later tests see only dev.
        ServerPlayer alex = new ServerPlayer(server, server.overworld(), new GameProfile(UUID.randomUUID(), "Alex"));
        server.getPlayerList().getPlayers().add(alex);
        try {
            ServerParty party = new ServerParty(UUID.randomUUID(), owner);
            Team team = (Team) data.registerTeam(dev, "Dev's party");
            // The party id links this team to the party; the member and owner handlers find the
            // team through it.
            team.lcompat$setOpacTeamID(party.getId());
            PartyMember member = new PartyMember(alex.getUUID(), "Alex");

            call(PartyManagerMixin.class, manager, "afterMemberAdded", party, member, new CallbackInfo("onMemberAdded", false));
            assertTrue(PlayerReference.of(alex).is(team.getMembers().get(0)));
            call(PartyManagerMixin.class, manager, "afterMemberRemoved", party, member, new CallbackInfo("onMemberRemoved", false));
            assertEquals(List.of(), team.getMembers());

            // Moving ownership from owner to member must make alex the team's owner.
            call(PartyManagerMixin.class, manager, "afterOwnerChange", owner, member, new CallbackInfo("onOwnerChange", false));
            assertTrue(team.isOwner(alex.getUUID()));
        } finally {
            server.getPlayerList().getPlayers().remove(alex);
        }
    }
}
