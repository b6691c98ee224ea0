/*
 * Charges each claiming player a periodic rent and expires the claims of players who do not pay.
 * Server ticks call doTick, which records the overworld game time on its first call and then runs
 * handle each time more than 1728000 ticks have passed since the last run. handle walks every
 * player claim info from Open Parties and Claims and asks chargeRentFee to bill it; a false result
 * expires that player's claims. The only state is the last run time, held per handler instance.
 */
package io.github.lorsavo.lightmanscompat.opac;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import io.github.lorsavo.lightmanscompat.NodeConfig;
import io.github.lorsavo.lightmanscurrency.api.misc.player.PlayerReference;
import io.github.lorsavo.lightmanscurrency.api.money.bank.IBankAccount;
import io.github.lorsavo.lightmanscurrency.api.money.value.MoneyValue;
import io.github.lorsavo.lightmanscurrency.api.money.value.MoneyValueParser;
import io.github.lorsavo.lightmanscurrency.api.teams.ITeam;
import io.github.lorsavo.lightmanscurrency.api.teams.TeamAPI;
import io.github.lorsavo.lightmanscurrency.common.notifications.types.bank.DepositWithdrawNotification;
import io.github.lorsavo.lightmanscurrency.common.notifications.types.bank.LowBalanceNotification;

import net.minecraft.server.MinecraftServer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import xaero.pac.common.claims.player.IPlayerChunkClaim;
import xaero.pac.common.claims.player.IPlayerClaimPosList;
import xaero.pac.common.claims.player.IPlayerDimensionClaims;
import xaero.pac.common.parties.party.IPartyPlayerInfo;
import xaero.pac.common.parties.party.ally.IPartyAlly;
import xaero.pac.common.parties.party.member.IPartyMember;
import xaero.pac.common.server.IServerData;
import xaero.pac.common.server.ServerData;
import xaero.pac.common.server.api.OpenPACServerAPI;
import xaero.pac.common.server.claims.IServerClaimsManager;
import xaero.pac.common.server.claims.IServerDimensionClaimsManager;
import xaero.pac.common.server.claims.IServerRegionClaims;
import xaero.pac.common.server.claims.api.IServerClaimsManagerAPI;
import xaero.pac.common.server.claims.player.IServerPlayerClaimInfo;
import xaero.pac.common.server.claims.player.ServerPlayerClaimInfo;
import xaero.pac.common.server.claims.player.api.IServerPlayerClaimInfoAPI;
import xaero.pac.common.server.parties.party.IServerParty;

public final class RentFeeHandler {

    /**
     * Charge the rent owed for a player's claims to the bank account of the player's "claim" team.
     * @return True if the rent has been paid. False if the account is out of funds or no such team account exists.
     */
    public boolean chargeRentFee(IServerPlayerClaimInfoAPI playerClaimInfo)
    {
        MoneyValue unitPrice;
        try {
            unitPrice = MoneyValueParser.parse(new StringReader(NodeConfig.INSTANCE.claimUnitPrice.get()), true);
        } catch (CommandSyntaxException e) {
            // A malformed configured price throws out of handle partway through the stream, so
            // players already billed keep their result and the rest are left untouched.
            throw new IllegalArgumentException(e);
        }
        // The fee scales with claim count: for example, a unit price of 5 and 12 claims gives 60.
        MoneyValue rentFee = unitPrice.multiplyValue(playerClaimInfo.getClaimCount());
        // A zero price or zero claims gives an empty fee, which counts as paid without touching
        // any account.
        if (rentFee.isEmpty())
            return true;
        PlayerReference ownerReference = PlayerReference.of(playerClaimInfo.getPlayerId(), playerClaimInfo.getPlayerUsername());

        // The first team that is owned by this player, is named exactly "claim" and has a bank
        // account decides the result.
        for(ITeam team: TeamAPI.getApi().GetAllTeams(false)) {
            if(team.getOwner().is(ownerReference) && team.getName().equals("claim")) {
                IBankAccount bankAccount = team.getBankAccount();
                // A matching team with no account is skipped, so a later matching team can still
                // pay.
                if (bankAccount == null)
                    continue;

                MoneyValue withdrawMoney = bankAccount.withdrawMoney(rentFee);
                // An empty withdrawal result is read as failure, so the owner is told of the low
                // balance and the claims expire.
                if (withdrawMoney.isEmpty()) {
                    bankAccount.pushNotification(LowBalanceNotification.create(bankAccount.getName(), rentFee));
                    return false;
                } else {
                    bankAccount.pushNotification(DepositWithdrawNotification.Server.create(bankAccount.getName(), false, rentFee));
                    return true;
                }
            }
        }
        // With no matching team that has an account, the rent counts as unpaid and the player's
        // claims expire.
        return false;
    }

    public void handle(MinecraftServer server, IServerClaimsManagerAPI serverClaimsManager) {
        IServerData<IServerClaimsManager<IPlayerChunkClaim, IServerPlayerClaimInfo<IPlayerDimensionClaims<IPlayerClaimPosList>>, IServerDimensionClaimsManager<IServerRegionClaims>>, IServerParty<IPartyMember, IPartyPlayerInfo, IPartyAlly>> serverData = ServerData.from(server);
        serverClaimsManager.getPlayerInfoStream().forEach((playerClaimInfo) -> {
            if (!this.chargeRentFee(playerClaimInfo)) {
                // The cast requires every streamed claim info to be a ServerPlayerClaimInfo.
                serverData.getServerPlayerClaimsExpirationHandler().expire((ServerPlayerClaimInfo) playerClaimInfo, serverData);
            }
        });
    }

    /**
     * A value of -1 means no tick has been seen yet. The time is kept only in memory, so after
     * each restart a full interval passes before anyone is charged.
     */
    private long lastUseTimeUpdate = -1L;

    @SubscribeEvent
    public void doTick(ServerTickEvent.Post event){
        MinecraftServer server = event.getServer();
        OpenPACServerAPI api = OpenPACServerAPI.get(server);
        // The schedule follows overworld game time, not wall-clock time.
        long time = server.overworld().getGameTime();
        if(lastUseTimeUpdate == -1L) {
            lastUseTimeUpdate = time;
            return;
        }
        long elapsedTime = time - lastUseTimeUpdate;
        // The check is strict, so a run happens at 1728001 ticks. The baseline then resets to the
        // current time rather than to the previous baseline plus the interval.
        if(elapsedTime > 1728000L){ // 24h = 1728000
            lastUseTimeUpdate = time;
            this.handle(server, api.getServerClaimsManager());
        }
    }

}
