/*
 * Runs the claim rent handler against claims and team bank accounts set up by console lines. Rent
 * is the configured unit price times the player's claimed chunks, withdrawn from the team named
 * claim. A short balance or a missing team expires the claims, and an unparsable price throws
 * before anything changes. Each test clears teams and resets the price to 5.
 */
package io.github.lorsavo.lightmanscompat.opac;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.lorsavo.lightmanscompat.NodeConfig;
import io.github.lorsavo.lightmanscurrency.common.data.types.TeamDataCache;
import launcher.GameFixture;
import net.minecraft.server.MinecraftServer;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import xaero.pac.common.server.api.OpenPACServerAPI;

class RentFeeHandlerTest {
    private final RentFeeHandler handler = new RentFeeHandler();
    private MinecraftServer server;

    @BeforeEach
    void noTeams() {
        server = GameFixture.game().server();
        TeamDataCache data = TeamDataCache.TYPE.get(false);
        data.getAllTeams().forEach(team -> data.removeTeam(team.getID()));
        NodeConfig.INSTANCE.claimUnitPrice.set("5");
    }

    @Test
    void chargesUnitPriceTimesClaimsToTheClaimTeamAfterADay() {
        // Only this test registers the handler for tick-driven charging; it is unregistered in
        // finally, and the other tests call handle directly.
        NeoForge.EVENT_BUS.register(handler);
        try {
            // 12 claims × 5 = 60. After 1728001 ticks the balance is still 100; one more tick
            // withdraws 60 and leaves 40, and the claims stay.
            String out = GameFixture.run("claims 12", "team claim 100", "tick 1728001", "team claim", "tick 1", "team claim", "claims");
            assertTrue(out.contains("bank account holds 100\nTeam claim: bank account holds 100\n"
                    + "[chat] The server withdrew 60 from claim\nTeam claim: bank account holds 40\nDev claims 12 chunks"), out);
        } finally {
            NeoForge.EVENT_BUS.unregister(handler);
        }
    }

    @Test
    void shortBalanceNotifiesAndExpiresClaims() {
        GameFixture.run("claims 12", "team claim 59", "team other 100");
        // A balance of 59 is one short of 60, so the team is told the amount and all 12 claims
        // expire. Its balance stays 59, and team other is not charged.
        handler.handle(server, OpenPACServerAPI.get(server).getServerClaimsManager());
        assertEquals("Team claim: bank account holds 59\n[chat] claim is low on money: it could not pay 60\nDev claims 0 chunks\n",
                GameFixture.run("team claim", "claims"));
    }

    @Test
    void playerWithoutClaimsOwesNothing() {
        GameFixture.run("claims 0", "team claim 100");
        // Zero claims owe zero, so nothing is withdrawn and nothing is printed.
        handler.handle(server, OpenPACServerAPI.get(server).getServerClaimsManager());
        assertEquals("Team claim: bank account holds 100\n", GameFixture.run("team claim"));
    }

    @Test
    void withoutClaimTeamClaimsExpire() {
        GameFixture.run("claims 2", "team other 100");
        handler.handle(server, OpenPACServerAPI.get(server).getServerClaimsManager());
        // Without a team named claim, the 2 claims expire and other's 100 is not touched.
        assertEquals("Team other: bank account holds 100\nDev claims 0 chunks\n", GameFixture.run("team other", "claims"));
    }

    @Test
    void unparsablePriceIsAnError() {
        GameFixture.run("claims 1", "team claim 100");
        // "5 coins" is not a bare number, so handle throws and both the balance and the claim stay
        // as they were.
        NodeConfig.INSTANCE.claimUnitPrice.set("5 coins");
        assertThrows(IllegalArgumentException.class, () -> handler.handle(server, OpenPACServerAPI.get(server).getServerClaimsManager()));
        assertEquals("Team claim: bank account holds 100\nDev claims 1 chunks\n", GameFixture.run("team claim", "claims"));
    }
}
