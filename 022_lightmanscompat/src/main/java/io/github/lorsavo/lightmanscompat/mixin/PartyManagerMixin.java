/*
 * Keeps Lightman's Currency teams in step with Open Parties and Claims parties by running after
 * PartyManager's own party methods finish. When a party is added, a team is registered for its
 * owner and tagged with the party UUID. That tag and the owner UUID together let
 * lcompat$getTeamByParty find the team again for the later hooks on removal and member changes.
 * Every hook does nothing when the team cache is not loaded or absent. Member and team-creation
 * changes also need the acting players to be online on the current server, and are skipped
 * otherwise.
 */
package io.github.lorsavo.lightmanscompat.mixin;

import io.github.lorsavo.lightmanscompat.opac.TeamExtend;
import io.github.lorsavo.lightmanscurrency.api.misc.player.PlayerReference;
import io.github.lorsavo.lightmanscurrency.api.teams.ITeam;
import io.github.lorsavo.lightmanscurrency.common.data.CustomSaveData;
import io.github.lorsavo.lightmanscurrency.common.data.types.TeamDataCache;
import io.github.lorsavo.lightmanscurrency.common.teams.Team;

import java.util.Objects;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xaero.pac.common.claims.player.IPlayerChunkClaim;
import xaero.pac.common.claims.player.IPlayerClaimPosList;
import xaero.pac.common.claims.player.IPlayerDimensionClaims;
import xaero.pac.common.parties.party.IPartyPlayerInfo;
import xaero.pac.common.parties.party.ally.IPartyAlly;
import xaero.pac.common.parties.party.member.IPartyMember;
import xaero.pac.common.parties.party.member.PartyMember;
import xaero.pac.common.server.IServerData;
import xaero.pac.common.server.ServerData;
import xaero.pac.common.server.claims.IServerClaimsManager;
import xaero.pac.common.server.claims.IServerDimensionClaimsManager;
import xaero.pac.common.server.claims.IServerRegionClaims;
import xaero.pac.common.server.claims.player.IServerPlayerClaimInfo;
import xaero.pac.common.server.parties.party.IServerParty;
import xaero.pac.common.server.parties.party.PartyManager;
import xaero.pac.common.server.parties.party.ServerParty;
import xaero.pac.common.server.player.config.IPlayerConfig;
import xaero.pac.common.server.player.config.api.PlayerConfigOptions;

@Mixin(PartyManager.class)
public class PartyManagerMixin {

    /**
     * Deletes the linked team by its ID once the party is gone; a party with no linked team is
     * ignored.
     */
    @Inject(at = @At("TAIL"), method = "removeTypedParty(Lxaero/pac/common/server/parties/party/ServerParty;)V")
    private void afterRemoveTypedParty(ServerParty party, CallbackInfo ci)
    {
        ITeam team = this.lcompat$getTeamByParty(party);
        if (team == null)
            return;
        TeamDataCache data = TeamDataCache.TYPE.get(false);
        if (data == null)
            return;

        data.removeTeam(team.getID());
    }

    @Inject(at = @At("TAIL"), method = "addParty")
    private void afterAddParty(ServerParty party, CallbackInfo ci)
    {
        if (!CustomSaveData.isLoaded(TeamDataCache.TYPE))
            return;

        Team team = (Team)this.lcompat$getTeamByParty(party);

        // A team is registered only if none is linked to this party yet, so re-adding a party
        // already known to the cache does not create a duplicate.
        if (team != null)
            return;

        TeamDataCache data = TeamDataCache.TYPE.get(false);
        if (data == null)
            return;

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null)
            return;
        PartyMember owner = party.getOwner();
        ServerPlayer player = server.getPlayerList().getPlayer(owner.getUUID());

        // registerTeam needs a live ServerPlayer, so no team is made while the owner is offline,
        // and nothing here retries it later.
        if (player == null)
            return;
        String partyName = party.getDefaultName();
        IServerData<
                IServerClaimsManager<
                        IPlayerChunkClaim,
                        IServerPlayerClaimInfo<IPlayerDimensionClaims<IPlayerClaimPosList>>,
                        IServerDimensionClaimsManager<IServerRegionClaims>
                        >,
                IServerParty<
                        IPartyMember,
                        IPartyPlayerInfo,
                        IPartyAlly
                        >
                > serverData = ServerData.from(server);

        IPlayerConfig ownerConfig = serverData.getPlayerConfigs().getLoadedConfig(owner.getUUID());
        // The owner's PARTY_NAME setting overrides the default name only when non-empty: an empty
        // setting keeps getDefaultName, while "Traders" would name the team "Traders".
        String partyCustomName = ownerConfig.getEffective(PlayerConfigOptions.PARTY_NAME);
        if (!partyCustomName.isEmpty())
        {
            partyName = partyCustomName;
        }

        ITeam iTeam = data.registerTeam(player, partyName);

        if (iTeam == null)
            return;

        TeamExtend teamExtend = (TeamExtend)iTeam;
        // Storing the party UUID is what lets lcompat$getTeamByParty match this team later, and
        // LCTeamMixin persists it across restarts.
        teamExtend.lcompat$setOpacTeamID(party.getId());

    }

    /**
     * A new party member is promoted in the team with the party owner as the acting player.
     */
    @Inject(at = @At("TAIL"), method = "onMemberAdded")
    private void afterMemberAdded(ServerParty party, PartyMember m, CallbackInfo ci)
    {
        Team team = (Team)this.lcompat$getTeamByParty(party);
        if (team == null)
            return;
        TeamDataCache data = TeamDataCache.TYPE.get(false);
        if (data == null)
            return;

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null)
            return;
        PartyMember owner = party.getOwner();
        ServerPlayer ownerP = server.getPlayerList().getPlayer(owner.getUUID());

        ServerPlayer player = server.getPlayerList().getPlayer(m.getUUID());

        // Both the owner and the member must be online; otherwise the team membership is left
        // unchanged.
        if (ownerP != null && player != null)
        {
            team.changePromoteMember(ownerP, PlayerReference.of(player));
        }
    }

    /**
     * Mirrors member removal by demoting the player in the team, again acting as the owner and
     * only when both players are online.
     */
    @Inject(at = @At("TAIL"), method = "onMemberRemoved")
    private void afterMemberRemoved(ServerParty party, PartyMember m, CallbackInfo ci)
    {
        Team team = (Team)this.lcompat$getTeamByParty(party);
        if (team == null)
            return;
        TeamDataCache data = TeamDataCache.TYPE.get(false);
        if (data == null)
            return;

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null)
            return;

        PartyMember owner = party.getOwner();
        ServerPlayer ownerP = server.getPlayerList().getPlayer(owner.getUUID());

        ServerPlayer player = server.getPlayerList().getPlayer(m.getUUID());


        if (ownerP != null && player != null)
        {
            team.changeDemoteMember(ownerP, PlayerReference.of(player));
        }

    }

    /**
     * This hook receives no party, so the team is found by scanning for one owned by the old owner
     * that carries any party link.
     */
    @Inject(at = @At("TAIL"), method = "onOwnerChange")
    private void afterOwnerChange(PartyMember oldOwner, PartyMember newOwner, CallbackInfo ci)
    {
        if (!CustomSaveData.isLoaded(TeamDataCache.TYPE))
            return;
        TeamDataCache data = TeamDataCache.TYPE.get(false);
        if (data == null)
            return;

        for(ITeam team : data.getAllTeams())
        {
            // Matches the old owner's team that is linked to a party and stops at the first hit,
            // so only one team owned by that player changes owner.
            if (team.isOwner(oldOwner.getUUID()) && team instanceof Team t && team instanceof TeamExtend teamExtend && teamExtend.lcompat$getOpacTeamID() != null)
            {
                // The current team owner is passed as the actor. The new owner reference is built
                // from the party member's UUID and name, so the new owner need not be online.
                t.changeOwner(t.getOwner().getPlayer(), PlayerReference.of(newOwner.getUUID(), newOwner.getUsername()));
                break;
            }
        }

    }

    /**
     * Linear scan over all teams that returns the first team whose owner is the party owner and
     * whose stored party UUID equals the party's ID, or null. A team therefore stops matching if
     * its owner differs from the party owner.
     */
    @Unique
    private ITeam lcompat$getTeamByParty(ServerParty party)
    {
        if (!CustomSaveData.isLoaded(TeamDataCache.TYPE))
            return null;
        TeamDataCache data = TeamDataCache.TYPE.get(false);
        if (data == null)
            return null;

        for(ITeam team : data.getAllTeams())
        {
            if (team.isOwner(party.getOwner().getUUID()) && team instanceof TeamExtend teamExtend)
            {
                // Objects.equals accepts a null stored ID, so teams that were never linked can be
                // compared without a null check.
                if (Objects.equals(party.getId(), teamExtend.lcompat$getOpacTeamID()))
                {
                    return team;
                }
            }
        }
        return null;
    }
}
